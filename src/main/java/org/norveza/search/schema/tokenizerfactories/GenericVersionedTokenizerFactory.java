/*
 * Tokenizer factory for classes whose constructor takes a Lucene Version before the Reader. It
 * adds the parsed "version" attribute to the inherited class lookup and supplies both values on
 * every newInstance call.
 */
package org.norveza.search.schema.tokenizerfactories;

import java.io.Reader;

import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.VersionAttribute;
import org.w3c.dom.Element;

public class GenericVersionedTokenizerFactory extends GenericTokenizerFactory {
	
	private static final String VERSION_ATTR = "version";
	
	protected final VersionAttribute version;

	public GenericVersionedTokenizerFactory(final Lux lux, final Element element) {
		super(lux, element);
		version = new VersionAttribute(VERSION_ATTR, element);
	}
	
	@Override
	public Tokenizer newInstance(final Reader in) {
		try {
			// Only the (Version, Reader) constructor is looked up, so a tokenizer that has just
			// the Reader form fails with LuxDefinitionException.
			return tokenizerClass.get().getConstructor(Version.class, Reader.class)
					.newInstance(version.get(), in);
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}

}
