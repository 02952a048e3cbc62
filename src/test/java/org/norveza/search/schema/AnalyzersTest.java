/*
 * Runs sample strings through the one analyzer built from test-schema.xml and compares the
 * resulting token lists. Each field of the schema stands for one analyzer setup. The tokens helper
 * goes through the full stream life cycle in order: reset, incrementToken until it returns false,
 * end, then close.
 */
package org.norveza.search.schema;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.junit.Test;

/**
 * Each analyzer of the test schema, through the per-field analyzer that Lux hands out.
 */
public class AnalyzersTest {

	/**
	 * Built once for the class. Every test picks its analyzer by field name, so a misspelled or
	 * missing field silently gets keyword behaviour and fails on the token list, not while
	 * loading.
	 */
	private static final Analyzer ANALYZER = new Lux("test-schema.xml").createAnalyzer();

	private static List<String> tokens(final String field, final String text) throws Exception {
		final TokenStream stream = ANALYZER.tokenStream(field, new StringReader(text));
		final CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
		final List<String> tokens = new ArrayList<String>();
		stream.reset();
		while (stream.incrementToken()) {
			// toString copies the text at this step; keeping the attribute itself would keep one
			// object that later tokens overwrite.
			tokens.add(term.toString());
		}
		stream.end();
		stream.close();
		return tokens;
	}

	@Test
	public void configurableChainStripsSplitsLowersStopsAndStems() throws Exception {
		// The markup is removed, "The" and "of the" are dropped, "Running" becomes run and "Bulls"
		// becomes bull.
		assertEquals(Arrays.asList("run", "bull"), tokens("body", "<b>The Running</b> of the Bulls"));
	}

	@Test
	public void analyzersMadeByClass() throws Exception {
		assertEquals(Arrays.asList("Hello World"), tokens("keyword", "Hello World"));
		assertEquals(Arrays.asList("Hello", "World"), tokens("whitespace", "Hello World"));
		// Only "cat" survives, so "the", "of" and "green" are all in this field's stop set.
		assertEquals(Arrays.asList("cat"), tokens("stop", "the cat of green"));
	}

	@Test
	public void languageAnalyzerTakesDefaultOrGivenStopSet() throws Exception {
		// In both cases running is kept whole while dogs becomes dog. Only the second keeps "a",
		// so the two fields use different stop sets.
		assertEquals(Arrays.asList("running", "dog"), tokens("english-exclusions", "the running dogs a"));
		assertEquals(Arrays.asList("running", "dog", "a"), tokens("english-both", "the running dogs a"));
	}

	@Test
	public void wrappingAnalyzers() throws Exception {
		// Only the first two tokens come out, so c is cut off by the limit.
		assertEquals(Arrays.asList("a", "b"), tokens("limit", "a b c"));
		// Only runs of two and three words come out, joined by underscores; the single words a, b
		// and c are absent.
		assertEquals(Arrays.asList("a_b", "a_b_c", "b_c"), tokens("shingle", "a b c"));
	}

	@Test
	public void patternAnalyzerWithAndWithoutStopwords() throws Exception {
		assertEquals(Arrays.asList("red", "green", "blue"), tokens("pattern", "Red, GREEN,blue"));
		// The same split and lowercasing as above, except that green is removed.
		assertEquals(Arrays.asList("red", "blue"), tokens("pattern-stop", "Red, GREEN,blue"));
	}

	@Test
	public void unanalyzedFieldsAreKeptWhole() throws Exception {
		// The default keyword behaviour turns the whole value into one token.
		assertEquals(Arrays.asList("Two Words"), tokens("plain", "Two Words"));
	}

}
