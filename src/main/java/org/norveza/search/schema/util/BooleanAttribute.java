/*
 * Reads a boolean attribute: only "true", in any letter case, gives true, and any other text or an
 * absent attribute gives false.
 */
package org.norveza.search.schema.util;

import org.w3c.dom.Element;

public class BooleanAttribute {
	
	private final boolean value;
	
	public boolean get() {
		return value;
	}
	
	public BooleanAttribute(final String name, final Element element) {
		value = Boolean.parseBoolean(element.getAttribute(name));
	}
	
}
