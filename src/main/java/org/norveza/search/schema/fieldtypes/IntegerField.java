/*
 * Numeric field type that parses each value with Integer.parseInt; NumberField builds, configures
 * and adds the field around this call.
 */
package org.norveza.search.schema.fieldtypes;

import org.apache.lucene.document.NumericField;
import org.norveza.search.schema.Lux;
import org.w3c.dom.Element;

public class IntegerField extends NumberField {

	public IntegerField(final Element element, final Lux lux) {
		super(element, lux);
	}

	@Override
	protected void setValue(final NumericField field, final String value) {
		field.setIntValue(Integer.parseInt(value));
	}

}
