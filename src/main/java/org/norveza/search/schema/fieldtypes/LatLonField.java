/*
 * Turns a group of latitude and longitude values into Lucene fields. startValueGroup resets the
 * pending coordinates, setValue records them, and endValueGroup writes the fields and clears the
 * state. Fields are written only when both coordinates arrive, as stored raw values, as indexed
 * tier box ids from a sinusoidal projection, or both. The pending group lives in instance fields,
 * so groups on one instance must not interleave.
 */
package org.norveza.search.schema.fieldtypes;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.NumericField;
import org.apache.lucene.spatial.tier.projections.CartesianTierPlotter;
import org.apache.lucene.spatial.tier.projections.IProjector;
import org.apache.lucene.spatial.tier.projections.SinusoidalProjector;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.LuxDefinitionException;
import org.norveza.search.schema.util.BooleanAttribute;
import org.norveza.search.schema.util.IntegerAttribute;
import org.norveza.search.schema.util.StringAttribute;
import org.w3c.dom.Element;

/**
 * Field type for geographic coordinates, stored as latitude/longitude
 * values and indexed as cartesian tier box ids.
 */
public class LatLonField implements FieldType {

	/**
	 * Upper bound on the field names whose plotter arrays are kept; a name first seen after the
	 * cache is full gets new plotters on every group.
	 */
	private static final int MAX_CACHED_PLOTTERS = 10;

	private static final String LATITUDE_VALUE = "latitude";
	private static final String LONGITUDE_VALUE = "longitude";
	private static final String STORED_ATTR = "stored";
	private static final String INDEXED_ATTR = "indexed";
	private static final String START_TIER_ATTR = "start-tier";
	private static final String END_TIER_ATTR = "end-tier";
	private static final String PRECISION_STEP_ATTR = "precision-step";
	private static final String LATITUDE_SUFFIX_ATTR = "latitude-suffix";
	private static final String LONGITUDE_SUFFIX_ATTR = "longitude-suffix";
	private static final String TIER_SUFFIX_ATTR = "tier-suffix";

	private final BooleanAttribute stored;
	private final BooleanAttribute indexed;
	private final IntegerAttribute startTier;
	private final IntegerAttribute endTier;
	private final IntegerAttribute precisionStep;
	private final StringAttribute latitudeSuffix;
	private final StringAttribute longitudeSuffix;
	private final StringAttribute tierSuffix;

	/**
	 * Pending group state set by startValueGroup and setValue; NaN marks a coordinate not yet
	 * supplied.
	 */
	private String fieldName = null;
	private double latitude = Double.NaN;
	private double longitude = Double.NaN;
	private final IProjector projector = new SinusoidalProjector();
	/**
	 * Holds one plotter per tier from start-tier to end-tier for each field name, reused by later
	 * groups with the same name.
	 */
	private final Map<String, CartesianTierPlotter[]> plotters = new HashMap<String, CartesianTierPlotter[]>(
			MAX_CACHED_PLOTTERS);

	public LatLonField(final Element element, final Lux lux) {
		stored = new BooleanAttribute(STORED_ATTR, element);
		indexed = new BooleanAttribute(INDEXED_ATTR, element);
		startTier = new IntegerAttribute(START_TIER_ATTR, element);
		endTier = new IntegerAttribute(END_TIER_ATTR, element);
		precisionStep = new IntegerAttribute(PRECISION_STEP_ATTR, element);
		latitudeSuffix = new StringAttribute(LATITUDE_SUFFIX_ATTR, element);
		longitudeSuffix = new StringAttribute(LONGITUDE_SUFFIX_ATTR, element);
		tierSuffix = new StringAttribute(TIER_SUFFIX_ATTR, element);

		// Equal tiers pass and give a single tier: start 5 and end 5 yield a tier count of 1 in
		// endValueGroup.
		if (startTier.get() > endTier.get()) {
			throw new LuxDefinitionException("start-tier must be less than end-tier");
		}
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
		fieldName = name;
		latitude = Double.NaN;
		longitude = Double.NaN;
	}

	@Override
	public void endValueGroup(final Document doc) {

		// A group that lacks either coordinate writes no fields, but its state is still cleared
		// below.
		if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {

			if (stored.get()) {
				// Raw coordinates go in numeric fields that are stored but not indexed, named by
				// the field name plus the configured suffix.
				doc.add(new NumericField(fieldName + latitudeSuffix.get(), precisionStep.get(), Field.Store.YES, false)
						.setDoubleValue(latitude));

				doc.add(new NumericField(fieldName + longitudeSuffix.get(), precisionStep.get(), Field.Store.YES, false)
						.setDoubleValue(longitude));
			}

			if (indexed.get()) {

				final String fieldPrefix = fieldName + tierSuffix.get();
				// Tiers are inclusive at both ends: start-tier 4 and end-tier 15 give 12 plotters,
				// for tiers 4 through 15.
				final int tierCount = endTier.get() - startTier.get() + 1;

				final CartesianTierPlotter[] tierPlotters;
				if (!plotters.containsKey(fieldName)) {
					tierPlotters = new CartesianTierPlotter[tierCount];

					for (int i = 0; i < tierCount; ++i) {
						tierPlotters[i] = new CartesianTierPlotter(startTier.get() + i, projector, fieldPrefix);
					}

					// Once the cache holds the limit, new names are not added, so their freshly
					// built array serves only this group.
					if (plotters.size() < MAX_CACHED_PLOTTERS) {
						plotters.put(fieldName, tierPlotters);
					}
				} else {
					tierPlotters = plotters.get(fieldName);
				}

				for (int i = 0; i < tierCount; ++i) {
					// Each tier's plotter maps the coordinate to a box id, which is added under
					// that tier's field name, stored and indexed with the default precision step.
					final double boxId = tierPlotters[i].getTierBoxId(latitude, longitude);
					doc.add(new NumericField(tierPlotters[i].getTierFieldName(), Field.Store.YES, true).setDoubleValue(boxId));
				}
			}
		}

		// State is reset whether or not any fields were written, so each group starts with no
		// coordinates.
		fieldName = null;
		latitude = Double.NaN;
		longitude = Double.NaN;
	}

	@Override
	public void setValue(final Document doc, final String name, final String value) {
		// Names other than latitude and longitude are ignored, a repeated name overwrites the
		// earlier value, and text that cannot be parsed throws NumberFormatException.
		if (LATITUDE_VALUE.equals(name)) {
			latitude = Double.parseDouble(value);
		} else if (LONGITUDE_VALUE.equals(name)) {
			longitude = Double.parseDouble(value);
		}
	}

}
