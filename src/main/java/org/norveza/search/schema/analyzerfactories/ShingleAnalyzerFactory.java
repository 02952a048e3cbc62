/*
 * Wraps the nested analyzer in Lucene's ShingleAnalyzerWrapper so that its tokens are also joined
 * into word n-grams. Five attributes set the minimum and maximum shingle size and the text placed
 * between joined tokens. They also set whether single tokens are always emitted or only when no
 * shingle forms.
 */
package org.norveza.search.schema.analyzerfactories;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.shingle.ShingleAnalyzerWrapper;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.IntegerAttribute;
import org.norveza.search.schema.util.StringAttribute;
import org.w3c.dom.Element;

public class ShingleAnalyzerFactory extends DelegatingAnalyzerFactory {

	private static final String MIN_SHINGLE_SIZE_ATTR = "min-shingle-size";
	private static final String MAX_SHINGLE_SIZE_ATTR = "max-shingle-size";
	private static final String TOKEN_SEPARATOR_ATTR = "token-separator";
	private static final String OUTPUT_UNIGRAMS_ATTR = "output-unigrams";
	private static final String OUTPUT_UNIGRAMS_IF_NO_SHINGLES_ATTR = "output-unigrams-if-no-shingles";
	
	protected final IntegerAttribute minShingleSize;
	protected final IntegerAttribute maxShingleSize;
	protected final StringAttribute tokenSeparator;
	protected final BooleanAttribute outputUnigrams;
	protected final BooleanAttribute outputUnigramsIfNoShingles;
	
	public ShingleAnalyzerFactory(final Lux lux, final Element element) {
		super(lux, element);
		minShingleSize = new IntegerAttribute(MIN_SHINGLE_SIZE_ATTR, element);
		maxShingleSize = new IntegerAttribute(MAX_SHINGLE_SIZE_ATTR, element);
		tokenSeparator = new StringAttribute(TOKEN_SEPARATOR_ATTR, element);
		outputUnigrams = new BooleanAttribute(OUTPUT_UNIGRAMS_ATTR, element);
		outputUnigramsIfNoShingles = new BooleanAttribute(OUTPUT_UNIGRAMS_IF_NO_SHINGLES_ATTR, element);
	}
	
	@Override
	public Analyzer newInstance() {
		// The arguments follow the wrapper's order: inner analyzer, minimum size, maximum size,
		// separator, unigram flag, fallback flag. For example, sizes 2 and 3 with a single-space
		// separator turn "a b c" into the shingles "a b", "b c" and "a b c".
		return new ShingleAnalyzerWrapper(analyzer.create(),
				minShingleSize.get(),
				maxShingleSize.get(),
				tokenSeparator.get(),
				outputUnigrams.get(),
				outputUnigramsIfNoShingles.get());
	}

}
