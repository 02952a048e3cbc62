/*
 * Maps an index attribute's text to one of four settings, and from there to Lucene's IndexOptions.
 * The check runs at construction, so an unknown value fails when the schema is read.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.index.FieldInfo.IndexOptions;
import org.w3c.dom.Element;

public class IndexAttribute {
	
	private final IndexSettings value;
	
	public enum IndexSettings {
		/**
		 * This setting carries no IndexOptions, so getIndexOptions returns null for it.
		 */
		NO("no", null),
		YES("yes", IndexOptions.DOCS_ONLY),
		WITH_FREQS("with-freqs", IndexOptions.DOCS_AND_FREQS),
		WITH_FREQS_POSITIONS("with-freqs-positions", IndexOptions.DOCS_AND_FREQS_AND_POSITIONS);
		
		private final String name;
		private final IndexOptions value;
		private IndexSettings(final String name, final IndexOptions value) {
			this.name = name;
			this.value = value;
		}

		public static IndexSettings toIndexSettings(final String str) {
            if (str != null) {
				for (final IndexSettings o : values()) {
					// Comparison ignores case: "With-Freqs" resolves to WITH_FREQS and so to
					// DOCS_AND_FREQS. Null or unmatched text falls through to the exception below.
					if (str.equalsIgnoreCase(o.name)) {
						return o;
					}
				}
			}
            throw new IllegalArgumentException("No enum value specified for this value");
		}
		
		public IndexOptions getIndexOptions() {
			return value;
		}
		
	}
	
	public IndexSettings get() {
		return value;
	}
	
	public IndexAttribute(final String name, final Element element) {
		value = IndexSettings.toIndexSettings(element.getAttribute(name));
	}
	
}
