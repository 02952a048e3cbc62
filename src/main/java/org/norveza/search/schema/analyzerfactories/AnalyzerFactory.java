/*
 * Contract for producing a new Lucene Analyzer each time it is asked.
 */
package org.norveza.search.schema.analyzerfactories;

import org.apache.lucene.analysis.Analyzer;

public interface AnalyzerFactory {

	Analyzer newInstance();
	
}
