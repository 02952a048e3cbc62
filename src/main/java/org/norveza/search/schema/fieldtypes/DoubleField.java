/*
 * Numeric field type that parses each value with Double.parseDouble; NumberField builds,
 * configures and adds the field around this call.
 */
package org.norveza.search.schema.fieldtypes;

import org.apache.lucene.document.NumericField;
import org.norveza.search.schema.Lux;
import org.w3c.dom.Element;

public class DoubleField extends NumberField {

	public DoubleField(final Element element, final Lux lux) {
		super(element, lux);
	}

	@Override
	protected void setValue(final NumericField field, final String value) {
		field.setDoubleValue(Double.parseDouble(value));
	}

}
