/*
 * Parses an attribute with Float.parseFloat: "0.75" gives 0.75f, and text that is not a number
 * throws NumberFormatException at construction.
 */
package org.norveza.search.schema.util;

import org.w3c.dom.Element;

public class FloatAttribute {
	
	private final float value;
	
	public float get() {
		return value;
	}
	
	public FloatAttribute(final String name, final Element element) {
		value = Float.parseFloat(element.getAttribute(name));
	}
	
}
