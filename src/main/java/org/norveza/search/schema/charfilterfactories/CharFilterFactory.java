/*
 * Builds a Lucene CharFilter that wraps a supplied character stream.
 */
package org.norveza.search.schema.charfilterfactories;

import org.apache.lucene.analysis.CharFilter;
import org.apache.lucene.analysis.CharStream;

public interface CharFilterFactory {

	CharFilter newInstance(CharStream in);

}
