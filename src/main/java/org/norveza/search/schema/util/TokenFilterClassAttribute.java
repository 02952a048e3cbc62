/*
 * Resolves the class named by an element attribute to a TokenFilter subclass once, at
 * construction, so a bad name fails when the schema is read.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.TokenFilter;
import org.w3c.dom.Element;

public class TokenFilterClassAttribute {
	
	private final Class<? extends TokenFilter> tokenFilterClass;
	
	public Class<? extends TokenFilter> get() {
		return tokenFilterClass;
	}
	
	public TokenFilterClassAttribute(final String name, final Element element) {
		tokenFilterClass = ClassFinder.getTokenFilterClass(element.getAttribute(name));
	}
	
}
