/*
 * Base for factories that wrap another analyzer. The wrapped analyzer is configured by a nested
 * analyzer element, and subclasses obtain it through create().
 */
package org.norveza.search.schema.analyzerfactories;

import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.AnalyzerElement;
import org.w3c.dom.Element;

public abstract class DelegatingAnalyzerFactory implements AnalyzerFactory {

	private static final String ANALYZER_TAG = "analyzer";
	
	protected final AnalyzerElement analyzer;
	
	public DelegatingAnalyzerFactory(final Lux lux, final Element element) {
		analyzer = new AnalyzerElement(ANALYZER_TAG, element, lux);
	}
	
}
