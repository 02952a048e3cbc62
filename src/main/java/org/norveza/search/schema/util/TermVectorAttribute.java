/*
 * Parses a term-vector attribute into one of five settings at construction, rejecting unknown
 * text. On request it converts the chosen setting to Lucene's Field.TermVector.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.document.Field.TermVector;
import org.w3c.dom.Element;

public class TermVectorAttribute {
	
	private final TermVectorSettings value;
	
	public enum TermVectorSettings {
		NO("no"),
		YES("yes"),
		WITH_POSITIONS("with-positions"),
		WITH_OFFSETS("with-offsets"),
		WITH_POSITIONS_OFFSETS("with-positions-offsets");
		
		private final String value;
		
		private TermVectorSettings(final String value) {
			this.value = value;
		}
		
		public static TermVectorSettings toTermVectorSettings(final String str) {
            if (str != null) {
				for (final TermVectorSettings v : values()) {
					// Matching is case-insensitive against the hyphenated form, so "WITH-OFFSETS"
					// selects WITH_OFFSETS.
					if (str.equalsIgnoreCase(v.value)) {
						return v;
					}
				}
			}
            throw new IllegalArgumentException("No enum value specified for this value");
		}
		
		public TermVector getTermVector() {
			// Converts by constant name rather than by the hyphenated text, so
			// WITH_POSITIONS_OFFSETS maps to TermVector.WITH_POSITIONS_OFFSETS. A constant added
			// here without a same-named TermVector constant would make valueOf throw
			// IllegalArgumentException.
			return TermVector.valueOf(name());
		}
		
	}
	
	public TermVectorSettings get() {
		return value;
	}
	
	public TermVectorAttribute(final String name, final Element element) {
		value = TermVectorSettings.toTermVectorSettings(element.getAttribute(name));
	}
	
}
