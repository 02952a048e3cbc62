/*
 * Resolves the class named by an element attribute to a Tokenizer subclass once, at construction,
 * so a bad name fails when the schema is read.
 */
package org.norveza.search.schema.util;

import org.apache.lucene.analysis.Tokenizer;
import org.w3c.dom.Element;

public class TokenizerClassAttribute {
	
	private final Class<? extends Tokenizer> tokenizerClass;
	
	public Class<? extends Tokenizer> get() {
		return tokenizerClass;
	}
	
	public TokenizerClassAttribute(final String name, final Element element) {
		tokenizerClass = ClassFinder.getTokenizerClass(element.getAttribute(name));
	}
	
}
