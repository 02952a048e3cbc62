/*
 * Instantiates the analyzer class named in the java-class attribute through its no-argument
 * constructor. It is the base of the reflective factory hierarchy.
 */
package org.norveza.search.schema.analyzerfactories;

import org.apache.lucene.analysis.Analyzer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.AnalyzerClassAttribute;
import org.w3c.dom.Element;

public class GenericAnalyzerFactory implements AnalyzerFactory {
	
	private static final String CLASS_ATTR = "java-class";
	protected final AnalyzerClassAttribute analyzerClass;
	
	public GenericAnalyzerFactory(final Lux lux, final Element element) {
		analyzerClass = new AnalyzerClassAttribute(CLASS_ATTR, element);
	}

	@Override
	public Analyzer newInstance() {
		try {
			return analyzerClass.get().newInstance();
		} catch (final Exception e) {
			// Every reflective or construction failure is rethrown as a LuxDefinitionException.
			throw new LuxDefinitionException(e);
		}
	}
	
}
