/*
 * Checks what each field type of test-schema.xml puts into a Document. Flat types are filled with
 * one setValue call and inspected through the getters of Lucene's Field and NumericField. The
 * location type is filled as a value group, and its derived fields are named and counted. One Lux
 * instance serves every test, which only looks up field types.
 */
package org.norveza.search.schema.fieldtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.NumericField;
import org.apache.lucene.index.FieldInfo.IndexOptions;
import org.junit.Test;
import org.norveza.search.schema.Lux;

public class FieldTypesTest {

	private static final Lux LUX = new Lux("test-schema.xml");

	/**
	 * The field name is passed both as the lookup key and as the value name, which is how flat
	 * types are called; value groups instead use inner names such as latitude.
	 */
	private static Document flat(final String field, final String value) {
		final Document doc = new Document();
		LUX.getFieldType(field).setValue(doc, field, value);
		return doc;
	}

	@Test
	public void textFieldSettingsReachTheField() {
		// The cast holds only if the text type adds a Field rather than some other Fieldable.
		final Field field = (Field) flat("plain", "Two Words").getFieldable("plain");
		assertTrue(field.isStored());
		assertTrue(field.isIndexed());
		// Stored and indexed but not tokenized, which matches the single token AnalyzersTest gets
		// for plain.
		assertFalse(field.isTokenized());
		assertTrue(field.getOmitNorms());
		assertTrue(field.isStorePositionWithTermVector());
		assertFalse(field.isStoreOffsetWithTermVector());
		assertEquals(IndexOptions.DOCS_ONLY, field.getIndexOptions());
		// Exactly 2, with zero tolerance, so any other boost fails.
		assertEquals(2f, field.getBoost(), 0f);
		// By contrast, body is tokenized.
		assertTrue(((Field) flat("body", "text").getFieldable("body")).isTokenized());
	}

	@Test
	public void numberFieldsHoldTheParsedValue() {
		assertEquals(Integer.valueOf(42), number("integer", "42"));
		// 4000000000 is larger than the int maximum of 2147483647, so the value can only be held
		// as a long.
		assertEquals(Long.valueOf(4000000000L), number("long", "4000000000"));
		assertEquals(Float.valueOf(1.5f), number("float", "1.5"));
		assertEquals(Double.valueOf(2.25), number("double", "2.25"));
	}

	private static Number number(final String field, final String value) {
		final NumericField numeric = (NumericField) flat(field, value).getFieldable(field);
		assertTrue(numeric.isStored() && numeric.isIndexed());
		return numeric.getNumericValue();
	}

	@Test(expected = UnsupportedOperationException.class)
	public void flatTypesRefuseValueGroups() {
		// A flat type throws as soon as a group is started, before any value is given.
		LUX.getFieldType("integer").startValueGroup(new Document(), "integer");
	}

	@Test
	public void latLonFieldAddsCoordinatesAndOneFieldPerTier() {
		final FieldType location = LUX.getFieldType("location");
		final Document doc = new Document();
		location.startValueGroup(doc, "location");
		location.setValue(doc, "latitude", "59.91");
		location.setValue(doc, "longitude", "10.75");
		location.endValueGroup(doc);
		// The values are compared as boxed Doubles; this is exact because parsing "59.91" gives
		// the same double as the literal.
		assertEquals(59.91, ((NumericField) doc.getFieldable("location_lat")).getNumericValue());
		assertEquals(10.75, ((NumericField) doc.getFieldable("location_lon")).getNumericValue());
		// Five fields in all: location_lat, location_lon and one each for tiers 4, 5 and 6.
		assertEquals(5, doc.getFields().size());
		for (int tier = 4; tier <= 6; tier++) {
			assertTrue(doc.getFieldable("location_tier_" + tier).isIndexed());
		}

		final Document half = new Document();
		location.startValueGroup(half, "location");
		location.setValue(half, "latitude", "59.91");
		location.endValueGroup(half);
		// A group with only latitude adds nothing, not even location_lat.
		assertTrue(half.getFields().isEmpty());
	}

}
