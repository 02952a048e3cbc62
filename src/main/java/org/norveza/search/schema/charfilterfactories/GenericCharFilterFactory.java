/*
 * Creates char filters by reflection from the class named in the definition element's java-class
 * attribute, calling that class's constructor that takes a single CharStream.
 */
package org.norveza.search.schema.charfilterfactories;

import org.apache.lucene.analysis.CharFilter;
import org.apache.lucene.analysis.CharStream;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.CharFilterClassAttribute;
import org.w3c.dom.Element;

public class GenericCharFilterFactory implements CharFilterFactory {

	private static final String CLASS_ATTR = "java-class";

	protected final CharFilterClassAttribute charFilterClass;

	public GenericCharFilterFactory(final Lux lux, final Element element) {
		charFilterClass = new CharFilterClassAttribute(CLASS_ATTR, element);
	}

	@Override
	public CharFilter newInstance(final CharStream in) {
		try {
			// Each call makes a new filter, and any failure is rethrown as LuxDefinitionException,
			// such as a missing CharStream constructor or a constructor that throws.
			return charFilterClass.get().getConstructor(CharStream.class).newInstance(in);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}

}
