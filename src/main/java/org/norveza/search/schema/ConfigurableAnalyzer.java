/*
 * Builds a Lucene Analyzer from three kinds of factory. Each call to tokenStream first adapts the
 * reader and wraps it in the char filters. It then tokenizes the filtered characters and wraps the
 * result in the token filters. The factories are the only state shared between streams.
 */
package org.norveza.search.schema;

import java.io.Reader;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.CharReader;
import org.apache.lucene.analysis.CharStream;
import org.apache.lucene.analysis.TokenStream;
import org.norveza.search.schema.charfilterfactories.CharFilterFactory;
import org.norveza.search.schema.tokenfilterfactories.TokenFilterFactory;
import org.norveza.search.schema.tokenizerfactories.TokenizerFactory;

/**
 * Runs the char filters, the tokenizer and the token filters in list order, building new ones for
 * every stream. Final, as Lucene's Analyzer asserts.
 */
public final class ConfigurableAnalyzer extends Analyzer {

	/**
	 * The list is applied first to last, and each factory receives the previous one's output, so
	 * the first entry sees the raw text and the last entry wraps all the others.
	 */
	private final List<CharFilterFactory> charFilterFactories;
	private final TokenizerFactory tokenizerFactory;
	private final List<TokenFilterFactory> tokenFilterFactories;

	public ConfigurableAnalyzer(final List<CharFilterFactory> charFilterFactories,
			final TokenizerFactory tokenizerFactory, final List<TokenFilterFactory> tokenFilterFactories) {
		this.charFilterFactories = charFilterFactories;
		this.tokenizerFactory = tokenizerFactory;
		this.tokenFilterFactories = tokenFilterFactories;
	}

	@Override
	public TokenStream tokenStream(final String fieldName, final Reader reader) {
		// CharReader.get adapts the plain Reader into the CharStream type that char filter and
		// tokenizer factories take, so the chain can start with or without any char filters.
		CharStream chars = CharReader.get(reader);
		for (final CharFilterFactory charFilterFactory : charFilterFactories) {
			chars = charFilterFactory.newInstance(chars);
		}
		// The tokenizer reads the output of the last char filter, or the adapted reader itself
		// when the list is empty.
		TokenStream tokens = tokenizerFactory.newInstance(chars);
		for (final TokenFilterFactory tokenFilterFactory : tokenFilterFactories) {
			tokens = tokenFilterFactory.newInstance(tokens);
		}
		return tokens;
	}

}
