/*
 * Shared base for single-value numeric field types. Each setValue builds one NumericField from the
 * stored, indexed, boost and precision-step attributes, has the subclass parse the text into it,
 * and adds it to the document. Value groups are rejected with UnsupportedOperationException.
 */
package org.norveza.search.schema.fieldtypes;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.NumericField;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.FloatAttribute;
import org.norveza.search.schema.util.IntegerAttribute;
import org.w3c.dom.Element;

public abstract class NumberField implements FieldType {

	private static final String STORED_ATTR = "stored";
	private static final String INDEXED_ATTR = "indexed";
	private static final String BOOST_ATTR = "boost";
	private static final String PRECISION_STEP_ATTR = "precision-step";

	private final BooleanAttribute stored;
	private final BooleanAttribute indexed;
	private final FloatAttribute boost;
	private final IntegerAttribute precisionStep;

	public NumberField(final Element element, final Lux lux) {
		stored = new BooleanAttribute(STORED_ATTR, element);
		indexed = new BooleanAttribute(INDEXED_ATTR, element);
		boost = new FloatAttribute(BOOST_ATTR, element);
		precisionStep = new IntegerAttribute(PRECISION_STEP_ATTR, element);
	}

	@Override
	public boolean hasAnalyzer() {
		return false;
	}

	@Override
	public Analyzer createAnalyzer() {
		return null;
	}

	@Override
	public void startValueGroup(final Document doc, final String name) {
		throw new UnsupportedOperationException("NumberField only supports flat values");
	}

	@Override
	public void endValueGroup(final Document doc) {
		throw new UnsupportedOperationException("NumberField only supports flat values");
	}

	@Override
	public void setValue(final Document doc, final String name, final String value) {
		// The stored and indexed settings are independent, so a field can be stored only, indexed
		// only, both or neither.
		final Field.Store store = stored.get() ? Field.Store.YES : Field.Store.NO;

		final NumericField field = new NumericField(name, precisionStep.get(), store, indexed.get());
		field.setBoost(boost.get());
		// Parsing happens before doc.add, so text the subclass cannot parse throws and leaves the
		// document without this field.
		setValue(field, value);
		doc.add(field);
	}

	/**
	 * Subclasses parse the value into the field's numeric type; the field is already named and
	 * configured when this is called.
	 */
	protected abstract void setValue(NumericField field, String value);
}
