/*
 * Parses an attribute with Integer.parseInt: "42" gives 42, while "4.0" or a value with
 * surrounding spaces throws NumberFormatException.
 */
package org.norveza.search.schema.util;

import org.w3c.dom.Element;

public class IntegerAttribute {
	
	private final int value;
	
	public int get() {
		return value;
	}
	
	public IntegerAttribute(final String name, final Element element) {
		value = Integer.parseInt(element.getAttribute(name));
	}
	
}
