/*
 * Creates Lucene StopFilter instances from three schema attributes read once at construction: the
 * Version, a word set obtained through Lux, and an ignore-case flag.
 */
package org.norveza.search.schema.tokenfilterfactories;

import org.apache.lucene.analysis.StopFilter;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.VersionAttribute;
import org.norveza.search.schema.util.WordSetAttribute;
import org.w3c.dom.Element;

public class StopTokenFilterFactory implements TokenFilterFactory {
	
	private static final String VERSION_ATTR = "version";
	private static final String STOPWORDS_ATTR = "stopwords";
	private static final String IGNORE_CASE_ATTR = "ignore-case";
	
	protected final VersionAttribute version;
	protected final WordSetAttribute stopwords;
	protected final BooleanAttribute ignoreCase;
	
	public StopTokenFilterFactory(final Lux lux, final Element element) {
		version = new VersionAttribute(VERSION_ATTR, element);
		// A missing "stopwords" attribute is accepted here. Every later newInstance call then
		// throws IllegalStateException, because WordSetAttribute.get refuses an unset set.
		stopwords = new WordSetAttribute(STOPWORDS_ATTR, element, lux);
		// Only "true", in any letter case, turns on case-insensitive matching; any other text or
		// an absent attribute leaves matching case-sensitive.
		ignoreCase = new BooleanAttribute(IGNORE_CASE_ATTR, element);
	}

	@Override
	public TokenFilter newInstance(final TokenStream in) {
		return new StopFilter(version.get(), in, stopwords.get(), ignoreCase.get());
	}
	
}
