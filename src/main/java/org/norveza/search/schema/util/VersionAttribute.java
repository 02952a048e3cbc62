/*
 * Parses an attribute as the Lucene Version constant it names exactly, using valueOf. Any other
 * text throws IllegalArgumentException at construction.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.util.Version;
import org.w3c.dom.Element;

public class VersionAttribute {
	
	private final Version value;
	
	public Version get() {
		return value;
	}
	
	public VersionAttribute(final String name, final Element element) {
		value = Version.valueOf(element.getAttribute(name));
	}
	
}
