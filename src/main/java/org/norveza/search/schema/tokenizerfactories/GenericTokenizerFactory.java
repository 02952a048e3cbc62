/*
 * Builds tokenizers by reflection. The "java-class" attribute is resolved to a Tokenizer subclass
 * once, at construction. Each newInstance call invokes that class's public single-argument Reader
 * constructor.
 */
package org.norveza.search.schema.tokenizerfactories;

import java.io.Reader;

import org.apache.lucene.analysis.Tokenizer;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.TokenizerClassAttribute;
import org.w3c.dom.Element;

public class GenericTokenizerFactory implements TokenizerFactory {
	
	private static final String CLASS_ATTR = "java-class";
	
	protected final TokenizerClassAttribute tokenizerClass;

	public GenericTokenizerFactory(final Lux lux, final Element element) {
		tokenizerClass = new TokenizerClassAttribute(CLASS_ATTR, element);
	}
	
	@Override
	public Tokenizer newInstance(final Reader in) {
		try {
			// A missing constructor, or one that throws, surfaces as LuxDefinitionException on
			// each call rather than when the schema loads.
			return tokenizerClass.get().getConstructor(Reader.class).newInstance(in);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}

}
