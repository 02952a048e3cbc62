/*
 * Static helpers that turn schema text into classes and instances. Each get...Factory method reads
 * the trimmed "java-factory-class" attribute, loads that class and checks it against the expected
 * type. It then calls the class's public constructor with the Lux and the element. Each
 * get...Class method only loads and checks a named class, leaving construction to the caller.
 * Loading failures are reported as LuxDefinitionException, so schema code mostly deals with one
 * exception type.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharFilter;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.Tokenizer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.analyzerfactories.AnalyzerFactory;
import org.norveza.search.schema.charfilterfactories.CharFilterFactory;
import org.norveza.search.schema.fieldtypes.FieldType;
import org.norveza.search.schema.tokenfilterfactories.TokenFilterFactory;
import org.norveza.search.schema.tokenizerfactories.TokenizerFactory;
import org.w3c.dom.Element;

public final class ClassFinder {
	
	/**
	 * The value is trimmed before use, so whitespace around the class name in the XML does not
	 * break the lookup.
	 */
	private static final String TYPE_ATTR = "java-factory-class";

	private ClassFinder() {
		// no instances
	}
	
	public static FieldType getFieldType(final Lux lux, final Element element) {
		try {
			final String type = element.getAttribute(TYPE_ATTR).trim();

			// asSubclass throws ClassCastException when the named class is not a FieldType. The
			// catch below wraps that, together with lookup failures, a missing constructor and
			// constructor failures.
			final Class<? extends FieldType> clazz = Class.forName(type)
					.asSubclass(FieldType.class);
			// Field types are constructed with (Element, Lux), whereas the factories below take
			// (Lux, Element). An implementation that declares the parameters in the other order is
			// not found by getConstructor.
			return clazz.getConstructor(Element.class, Lux.class).newInstance(element, lux);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static AnalyzerFactory getAnalyzerFactory(final Lux lux, final Element element) {
		try {
			final String type = element.getAttribute(TYPE_ATTR).trim();

			final Class<? extends AnalyzerFactory> clazz = Class.forName(type)
					.asSubclass(AnalyzerFactory.class);
			return clazz.getConstructor(Lux.class, Element.class).newInstance(lux, element);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static CharFilterFactory getCharFilterFactory(final Lux lux, final Element element) {
		try {
			final String type = element.getAttribute(TYPE_ATTR).trim();

			final Class<? extends CharFilterFactory> clazz = Class.forName(type)
					.asSubclass(CharFilterFactory.class);
			return clazz.getConstructor(Lux.class, Element.class).newInstance(lux, element);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static TokenizerFactory getTokenizerFactory(final Lux lux, final Element element) {
		try {
			final String type = element.getAttribute(TYPE_ATTR).trim();

			final Class<? extends TokenizerFactory> clazz = Class.forName(type)
					.asSubclass(TokenizerFactory.class);
			return clazz.getConstructor(Lux.class, Element.class).newInstance(lux, element);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static TokenFilterFactory getTokenFilterFactory(final Lux lux, final Element element) {
		try {
			final String type = element.getAttribute(TYPE_ATTR).trim();

			final Class<? extends TokenFilterFactory> clazz = Class.forName(type)
					.asSubclass(TokenFilterFactory.class);
			return clazz.getConstructor(Lux.class, Element.class).newInstance(lux, element);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	/**
	 * Unlike the factory lookups, this uses the class name untrimmed and wraps only
	 * ClassNotFoundException. A class that is not an Analyzer therefore escapes as a plain
	 * ClassCastException.
	 */
	public static Class<? extends Analyzer> getAnalyzerClass(final String className) {
		try {
			// Class.forName uses ClassFinder's own class loader and initializes the class. An
			// error thrown by a static initializer is not caught here.
			return Class.forName(className).asSubclass(Analyzer.class);
		} catch (final ClassNotFoundException e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	/**
	 * Same rules as getAnalyzerClass: the name is used untrimmed and only ClassNotFoundException
	 * is wrapped.
	 */
	public static Class<? extends Tokenizer> getTokenizerClass(final String className) {
		try {
			return Class.forName(className).asSubclass(Tokenizer.class);
		} catch (final ClassNotFoundException e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static Class<? extends CharFilter> getCharFilterClass(final String className) {
		try {
			return Class.forName(className).asSubclass(CharFilter.class);
		} catch (final ClassNotFoundException e) {
			throw new LuxDefinitionException(e);
		}
	}
	
	public static Class<? extends TokenFilter> getTokenFilterClass(final String className) {
		try {
			return Class.forName(className).asSubclass(TokenFilter.class);
		} catch (final ClassNotFoundException e) {
			throw new LuxDefinitionException(e);
		}
	}
	
}
