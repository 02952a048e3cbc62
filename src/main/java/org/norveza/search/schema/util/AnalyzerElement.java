/*
 * Holds an optional analyzer factory, built from the first child element that has a given local
 * name. Callers can check isSet before calling create, because create throws IllegalStateException
 * when no such child existed.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.Analyzer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.analyzerfactories.AnalyzerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AnalyzerElement {
	
	private final AnalyzerFactory analyzerFactory;
	
	public Analyzer create() {
		if (analyzerFactory == null) {
			throw new IllegalStateException("Analyzer factory is null");
		}
		return analyzerFactory.newInstance();
	}
	
	public boolean isSet() {
		return analyzerFactory != null;
	}
	
	public AnalyzerElement(final String name, final Element element, final Lux lux) {
		final NodeList nodes =  element.getChildNodes();
		
		Element analyzerElement = null;
		
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			// DOM returns null from getLocalName for nodes produced by a non-namespace-aware
			// parse, so such documents never match here. When several children match, only the
			// first is used.
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getLocalName())) {
				analyzerElement = (Element) node;
				break;
			}
		}
		
		if (analyzerElement != null) {
			// The child's "java-factory-class" attribute selects the factory class through
			// ClassFinder.
			analyzerFactory = ClassFinder.getAnalyzerFactory(lux, analyzerElement);
		} else {
			analyzerFactory = null;
		}
	}
	
}
