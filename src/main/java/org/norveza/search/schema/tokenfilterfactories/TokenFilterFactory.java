/*
 * Contract for objects that wrap a token stream in a newly created filter.
 */
package org.norveza.search.schema.tokenfilterfactories;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

public interface TokenFilterFactory {
	
	TokenFilter newInstance(TokenStream in);
	
}
