/*
 * Extends the versioned reflective factory. When a stopwords attribute is given, the analyzer is
 * built with a Version and that word set; otherwise construction falls back to the version-only
 * path.
 */
package org.norveza.search.schema.analyzerfactories;

import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.WordSetAttribute;
import org.w3c.dom.Element;

public class GenericStopwordAnalyzerFactory extends GenericVersionedAnalyzerFactory {

	private static final String STOPWORDS_ATTR = "stopwords";
	protected final WordSetAttribute stopwords;
	
	public GenericStopwordAnalyzerFactory(final Lux lux, final Element element) {
		super(lux, element);
		stopwords = new WordSetAttribute(STOPWORDS_ATTR, element, lux);
	}
	
	@Override
	public Analyzer newInstance() {
		try {
			if (stopwords.isSet()) {
				// The class needs a public constructor taking exactly (Version, Set), because
				// getConstructor matches the declared parameter types.
				return analyzerClass.get()
					.getConstructor(Version.class, Set.class)
					.newInstance(version.get(), stopwords.get());
			} else {
				return super.newInstance();
			}
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}

}
