/*
 * Adds a stem-exclusions word set on top of the stopword factory and picks a constructor based on
 * which attributes are present. When stem exclusions are set, the three-argument (Version, Set,
 * Set) constructor is used. Its stopwords come from the attribute, or from the class's own default
 * stop set if the attribute is absent.
 */
package org.norveza.search.schema.analyzerfactories;

import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.WordSetAttribute;
import org.w3c.dom.Element;

public class LanguageSpecificAnalyzerFactory extends GenericStopwordAnalyzerFactory {

	private static final String STEM_EXCLUSIONS_ATTR = "stem-exclusions";
	private static final String DEFAULT_STOP_SET_METHOD = "getDefaultStopSet";
	protected final WordSetAttribute stemExclusions;
	
	public LanguageSpecificAnalyzerFactory(final Lux lux, final Element element) {
		super(lux, element);
		stemExclusions = new WordSetAttribute(STEM_EXCLUSIONS_ATTR, element, lux);
	}
	
	@Override
	public Analyzer newInstance() {
		try {
			if (stopwords.isSet() && stemExclusions.isSet()) {
				return analyzerClass.get()
					.getConstructor(Version.class, Set.class, Set.class)
					.newInstance(version.get(), stopwords.get(), stemExclusions.get());
			} else if (stemExclusions.isSet()) {
				// Invoking with a null target calls getDefaultStopSet as a static, no-argument
				// method of the analyzer class.
				final Object defaultStopSet = analyzerClass.get()
					.getMethod(DEFAULT_STOP_SET_METHOD)
					.invoke(null, (Object[]) null);
				return analyzerClass.get()
					.getConstructor(Version.class, Set.class, Set.class)
					.newInstance(version.get(), defaultStopSet, stemExclusions.get());
			} else {
				// Without stem exclusions the parent decides: it uses the stopword constructor if
				// stopwords are set, and the version-only one otherwise.
				return super.newInstance();
			}
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
}
