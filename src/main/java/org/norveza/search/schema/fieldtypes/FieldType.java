/*
 * Schema field type contract: optionally supplies an analyzer and turns named string values, flat
 * or grouped, into document fields.
 */
package org.norveza.search.schema.fieldtypes;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;

public interface FieldType {

	boolean hasAnalyzer();

	Analyzer createAnalyzer();

	void startValueGroup(final Document doc, final String name);

	void endValueGroup(final Document doc);

	void setValue(final Document doc, final String name, final String value);

}
