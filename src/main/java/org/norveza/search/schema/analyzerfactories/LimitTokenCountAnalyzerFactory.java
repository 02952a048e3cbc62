/*
 * Wraps the nested analyzer in Lucene's LimitTokenCountAnalyzer, with the cap taken from the
 * max-token-count attribute.
 */
package org.norveza.search.schema.analyzerfactories;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.LimitTokenCountAnalyzer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.IntegerAttribute;
import org.w3c.dom.Element;

public class LimitTokenCountAnalyzerFactory extends DelegatingAnalyzerFactory {

	private static final String MAX_TOKEN_COUNT_ATTR = "max-token-count";
	
	protected final IntegerAttribute maxTokenCount;
	
	public LimitTokenCountAnalyzerFactory(final Lux lux, final Element element) {
		super(lux, element);
		maxTokenCount = new IntegerAttribute(MAX_TOKEN_COUNT_ATTR, element);
	}
	
	@Override
	public Analyzer newInstance() {
		// The inner analyzer comes from create() on each call, and the count is read from the
		// attribute at that moment.
		return new LimitTokenCountAnalyzer(analyzer.create(), maxTokenCount.get());
	}
	
}
