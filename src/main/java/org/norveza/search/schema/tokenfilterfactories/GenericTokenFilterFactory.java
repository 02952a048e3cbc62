/*
 * Builds token filters by reflection from a schema element. The constructor resolves the
 * "java-class" attribute to a TokenFilter subclass once. Each newInstance call then wraps the
 * given stream by invoking that class's single-argument TokenStream constructor.
 */
package org.norveza.search.schema.tokenfilterfactories;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.TokenFilterClassAttribute;
import org.w3c.dom.Element;

public class GenericTokenFilterFactory implements TokenFilterFactory {
	
	private static final String CLASS_ATTR = "java-class";
	
	protected final TokenFilterClassAttribute tokenFilterClass;
	
	public GenericTokenFilterFactory(final Lux lux, final Element element) {
		tokenFilterClass = new TokenFilterClassAttribute(CLASS_ATTR, element);
	}

	@Override
	public TokenFilter newInstance(final TokenStream in) {
		try {
			// A class without a public (TokenStream) constructor fails only here, not when the
			// schema loads. Any reflective failure is rethrown as LuxDefinitionException,
			// including an exception thrown by the filter's own constructor.
			return tokenFilterClass.get().getConstructor(TokenStream.class).newInstance(in);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
}
