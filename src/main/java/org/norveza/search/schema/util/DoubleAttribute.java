/*
 * Parses an attribute with Double.parseDouble: "2.5" gives 2.5, and text that is not a number
 * throws NumberFormatException at construction.
 */
package org.norveza.search.schema.util;

import org.w3c.dom.Element;

public class DoubleAttribute {
	
	private final double value;
	
	public double get() {
		return value;
	}
	
	public DoubleAttribute(final String name, final Element element) {
		value = Double.parseDouble(element.getAttribute(name));
	}
	
}
