/*
 * Field type for flat text values. Each setValue adds one Lucene Field whose storing, indexing,
 * norms, term vectors, boost and index options come from the definition element's attributes. The
 * optional analyzer child element decides both hasAnalyzer and whether indexed text is tokenized.
 * Value groups are rejected with UnsupportedOperationException.
 */
package org.norveza.search.schema.fieldtypes;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.AnalyzerElement;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.FloatAttribute;
import org.norveza.search.schema.util.IndexAttribute;
import org.norveza.search.schema.util.TermVectorAttribute;
import org.w3c.dom.Element;

public class TextField implements FieldType {

	private static final String ANALYZER_ELEMENT = "analyzer";
	private static final String STORED_ATTR = "stored";
	private static final String INDEXED_ATTR = "indexed";
	private static final String NORMS_ATTR = "norms";
	private static final String TERM_VECTOR_ATTR = "term-vector";
	private static final String BOOST_ATTR = "boost";

	private final AnalyzerElement analyzer;
	private final BooleanAttribute stored;
	private final IndexAttribute indexed;
	private final BooleanAttribute norms;
	private final TermVectorAttribute storeTermVector;
	private final FloatAttribute boost;

	public TextField(final Element element, final Lux lux) {
		analyzer = new AnalyzerElement(ANALYZER_ELEMENT, element, lux);
		stored = new BooleanAttribute(STORED_ATTR, element);
		indexed = new IndexAttribute(INDEXED_ATTR, element);
		norms = new BooleanAttribute(NORMS_ATTR, element);
		storeTermVector = new TermVectorAttribute(TERM_VECTOR_ATTR, element);
		boost = new FloatAttribute(BOOST_ATTR, element);
	}

	@Override
	public boolean hasAnalyzer() {
		// This also drives setValue: without an analyzer, an indexed value is kept as a single
		// untokenized term.
		return analyzer.isSet();
	}

	@Override
	public Analyzer createAnalyzer() {
		return analyzer.create();
	}

	@Override
	public void startValueGroup(final Document doc, final String name) {
		throw new UnsupportedOperationException("TextField only supports flat values");
	}

	@Override
	public void endValueGroup(final Document doc) {
		throw new UnsupportedOperationException("TextField only supports flat values");
	}

	@Override
	public void setValue(final Document doc, final String name, final String value) {
		final Field.Store store = stored.get() ? Field.Store.YES : Field.Store.NO;
		// toIndex takes the indexed, analyzed and omit-norms flags. Indexed with an analyzer and
		// norms on gives ANALYZED, the same without an analyzer gives NOT_ANALYZED, and a field
		// that is not indexed gives NO whatever the other flags are.
		final Field.Index index = Field.Index.toIndex(
				indexed.get() != IndexAttribute.IndexSettings.NO,
				hasAnalyzer(),
				!norms.get());

		final Field field = new Field(name, value, store, index, storeTermVector.get().getTermVector());
		field.setBoost(boost.get());
		// Index options come from the same attribute and are set only when the field is indexed.
		if (indexed.get() != IndexAttribute.IndexSettings.NO) {
			field.setIndexOptions(indexed.get().getIndexOptions());
		}

		doc.add(field);
	}

}
