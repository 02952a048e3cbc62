/*
 * Builds analyzers from a configuration element whose children describe a char-filter chain, one
 * tokenizer and a token-filter chain. The constructor scans the children once and turns each
 * filter element into a factory through ClassFinder, in document order. It resolves the tokenizer
 * last. newInstance then hands these same factories to a new ConfigurableAnalyzer on every call.
 */
package org.norveza.search.schema.analyzerfactories;

import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.norveza.search.schema.ConfigurableAnalyzer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.charfilterfactories.CharFilterFactory;
import org.norveza.search.schema.tokenfilterfactories.TokenFilterFactory;
import org.norveza.search.schema.tokenizerfactories.TokenizerFactory;
import org.norveza.search.schema.util.ClassFinder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigurableAnalyzerFactory implements AnalyzerFactory {
	
	private static final String CHAR_FILTER_TAG = "char-filter";
	private static final String TOKENIZER_TAG = "tokenizer";
	private static final String TOKEN_FILTER_TAG = "token-filter";
	private final List<CharFilterFactory> charFilterFactories = new LinkedList<CharFilterFactory>();
	private final TokenizerFactory tokenizerFactory;
	private final List<TokenFilterFactory> tokenFilterFactories = new LinkedList<TokenFilterFactory>();
	
	public ConfigurableAnalyzerFactory(final Lux lux, final Element element) {
		final NodeList children = element.getChildNodes();
		Element tokenizerElement = null;
		for (int i = 0; i < children.getLength(); ++i) {
			// Text, comment and other non-element nodes are skipped, and children with any other
			// tag are ignored.
			if (children.item(i).getNodeType() == Element.ELEMENT_NODE) {
				final Element child = ((Element) children.item(i));
				if (CHAR_FILTER_TAG.equals(child.getTagName())) {
					charFilterFactories.add(ClassFinder.getCharFilterFactory(lux, child));
				} else if (TOKENIZER_TAG.equals(child.getTagName())) {
					// The tokenizer element is only remembered here, so when there are several
					// tokenizer children the last one wins.
					tokenizerElement = child;
				} else if (TOKEN_FILTER_TAG.equals(child.getTagName())) {
					tokenFilterFactories.add(ClassFinder.getTokenFilterFactory(lux, child));
				}
			}
		}		
		// This runs after the loop so the final field is assigned exactly once. If there is no
		// tokenizer child, ClassFinder receives null.
		tokenizerFactory = ClassFinder.getTokenizerFactory(lux, tokenizerElement);
	}

	@Override
	public Analyzer newInstance() {
		return new ConfigurableAnalyzer(charFilterFactories, tokenizerFactory, tokenFilterFactories);
	}
	
}
