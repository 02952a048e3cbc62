/*
 * Holds an optional word set, fetched from Lux using the attribute's value, or null when the
 * attribute is absent. isSet reports which case holds, and get throws IllegalStateException in the
 * null case.
 */
package org.norveza.search.schema.util;

import java.util.Set;

import org.norveza.search.schema.Lux;
import org.w3c.dom.Element;

public class WordSetAttribute {
	
	private final Set<String> wordSet;
	
	public Set<String> get() {
		if (wordSet == null) {
			throw new IllegalStateException("word set is null");
		}
		return wordSet;
	}
	
	public boolean isSet() {
		return wordSet != null;
	}
	
	public WordSetAttribute(final String name, final Element element, final Lux lux) {
		// hasAttribute is checked first because getAttribute returns an empty string, not null,
		// when the attribute is missing.
		if (element.hasAttribute(name)) {
			wordSet = lux.getWordSet(element.getAttribute(name));
		} else {
			wordSet = null;
		}
	}
	
}
