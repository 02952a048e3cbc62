/*
 * Extends the generic factory with a version attribute. It instantiates the configured analyzer
 * class through its public constructor that takes a single Version.
 */
package org.norveza.search.schema.analyzerfactories;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.VersionAttribute;
import org.w3c.dom.Element;

public class GenericVersionedAnalyzerFactory extends GenericAnalyzerFactory {
	
	private static final String VERSION_ATTR = "version";
	protected final VersionAttribute version;
	
	public GenericVersionedAnalyzerFactory(final Lux lux, final Element element) {
		super(lux, element);
		version = new VersionAttribute(VERSION_ATTR, element);
	}
	
	@Override
	public Analyzer newInstance() {
		try {
			// This replaces the no-argument path entirely. A class without a public Version
			// constructor fails here with NoSuchMethodException, which is wrapped below.
			return analyzerClass.get()
					.getConstructor(Version.class)
					.newInstance(version.get());
		} catch (final Exception e) {
			throw new LuxDefinitionException(e);
		}
	}
	
}
