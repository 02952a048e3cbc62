/*
 * Resolves the class named by an element attribute to a CharFilter subclass once, at construction,
 * so a bad name fails when the schema is read.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.CharFilter;
import org.w3c.dom.Element;

public class CharFilterClassAttribute {
	
	private final Class<? extends CharFilter> charFilterClass;
	
	public Class<? extends CharFilter> get() {
		return charFilterClass;
	}
	
	public CharFilterClassAttribute(final String name, final Element element) {
		charFilterClass = ClassFinder.getCharFilterClass(element.getAttribute(name));
	}
	
}
