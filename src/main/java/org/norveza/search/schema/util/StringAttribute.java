/*
 * Keeps an attribute's raw text; DOM getAttribute returns an empty string rather than null when
 * the attribute is absent.
 */
package org.norveza.search.schema.util;

import org.w3c.dom.Element;

public class StringAttribute {
	
	private final String value;
	
	public String get() {
		return value;
	}
	
	public StringAttribute(final String name, final Element element) {
		value = element.getAttribute(name);
	}
	
}
