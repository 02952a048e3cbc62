/*
 * Configures Lucene's PatternAnalyzer from four attributes: a regular expression, a lower-casing
 * flag, an optional stopword set and a version. Nothing is compiled up front; every value is read
 * again on each call.
 */
package org.norveza.search.schema.analyzerfactories;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.miscellaneous.PatternAnalyzer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.StringAttribute;
import org.norveza.search.schema.util.VersionAttribute;
import org.norveza.search.schema.util.WordSetAttribute;
import org.w3c.dom.Element;

public class PatternAnalyzerFactory implements AnalyzerFactory {

	private static final String PATTERN_ATTR = "pattern";
	private static final String TO_LOWER_CASE_ATTR = "to-lower-case";
	private static final String STOPWORDS_ATTR = "stopwords";
	private static final String VERSION_ATTR = "version";
	
	protected final StringAttribute pattern;
	protected final BooleanAttribute toLowerCase;
	protected final WordSetAttribute stopwords;
	protected final VersionAttribute version;
	
	public PatternAnalyzerFactory(final Lux lux, final Element element) {
		pattern = new StringAttribute(PATTERN_ATTR, element);
		toLowerCase = new BooleanAttribute(TO_LOWER_CASE_ATTR, element);
		stopwords = new WordSetAttribute(STOPWORDS_ATTR, element, lux);
		version = new VersionAttribute(VERSION_ATTR, element);
	}

	@Override
	public Analyzer newInstance() {
		// An absent stopwords attribute becomes an empty set rather than null, so no words are
		// removed.
		final Set<String> sw = stopwords.isSet()
				? stopwords.get()
				: Collections.<String>emptySet();
		// The pattern string is compiled on every call, so each analyzer gets its own Pattern. An
		// invalid expression therefore throws PatternSyntaxException here rather than in the
		// constructor.
		return new PatternAnalyzer(version.get(), 
				Pattern.compile(pattern.get()),
				toLowerCase.get(),
				sw);
	}

}
