/*
 * Contract for objects that produce a new tokenizer reading from a given Reader.
 */
package org.norveza.search.schema.tokenizerfactories;

import java.io.Reader;

import org.apache.lucene.analysis.Tokenizer;

public interface TokenizerFactory {
	
	Tokenizer newInstance(Reader in);
	
}
