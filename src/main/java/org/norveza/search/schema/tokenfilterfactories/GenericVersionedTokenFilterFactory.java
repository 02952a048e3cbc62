/*
 * Variant of the generic token filter factory for filters whose constructor takes a Lucene Version
 * first. It reads the "version" attribute at construction, alongside the inherited class lookup.
 * Each newInstance call passes both values to the filter.
 */
package org.norveza.search.schema.tokenfilterfactories;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.VersionAttribute;
import org.w3c.dom.Element;

public class GenericVersionedTokenFilterFactory extends GenericTokenFilterFactory {
	
	private static final String VERSION_ATTR = "version";
	
	protected final VersionAttribute version;
	
	public GenericVersionedTokenFilterFactory(final Lux lux, final Element element) {
		super(lux, element);
		version = new VersionAttribute(VERSION_ATTR, element);
	}

	@Override
	public TokenFilter newInstance(final TokenStream in) {
		try {
			// Only a public (Version, TokenStream) constructor is accepted. A class that has just
			// the single-argument form fails here with LuxDefinitionException and is not retried
			// another way.
			return tokenFilterClass.get().getConstructor(Version.class, TokenStream.class)
					.newInstance(version.get(), in);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
}
