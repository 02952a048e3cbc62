/*
 * Resolves the class named by an element attribute to an Analyzer subclass once, at construction,
 * so a bad name fails when the schema is read.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.Analyzer;
import org.w3c.dom.Element;

public class AnalyzerClassAttribute {
	
	private final Class<? extends Analyzer> analyzerClass;
	
	public Class<? extends Analyzer> get() {
		return analyzerClass;
	}
	
	public AnalyzerClassAttribute(final String name, final Element element) {
		analyzerClass = ClassFinder.getAnalyzerClass(element.getAttribute(name));
	}
	
}
