/*
 * Checks the schema end to end and along its failure paths. The first test fills a Document
 * through the field types, indexes it in memory with the schema's analyzer, and queries a stemmed
 * word, an int range and a stop word. The second loads broken schema resources and expects
 * LuxDefinitionException each time. Each failure is checked either by its message or by the class
 * of its innermost cause. A lookup of an undeclared field must fail the same way.
 */
package org.norveza.search.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.junit.Test;
import org.norveza.search.schema.fieldtypes.FieldType;

public class LuxTest {

	@Test
	public void indexesAndFindsADocumentThroughTheSchema() throws Exception {
		final Lux lux = new Lux("test-schema.xml");
		final Document doc = new Document();
		lux.getFieldType("body").setValue(doc, "body", "<b>The Running</b> of the Bulls");
		lux.getFieldType("integer").setValue(doc, "integer", "42");
		final FieldType location = lux.getFieldType("location");
		// The group must be opened before its values and closed after them. FieldTypesTest shows
		// that a group missing longitude adds no fields at all.
		location.startValueGroup(doc, "location");
		location.setValue(doc, "latitude", "59.91");
		location.setValue(doc, "longitude", "10.75");
		location.endValueGroup(doc);

		final RAMDirectory directory = new RAMDirectory();
		final IndexWriter writer = new IndexWriter(directory,
				new IndexWriterConfig(Version.LUCENE_36, lux.createAnalyzer()));
		writer.addDocument(doc);
		writer.close();

		final IndexSearcher searcher = new IndexSearcher(IndexReader.open(directory));
		assertEquals(1, hits(searcher, new TermQuery(new Term("body", "bull"))));
		// The range 40 to 50 can find 42 only if precision step 4 agrees with the step the integer
		// type indexes with.
		assertEquals(1, hits(searcher, NumericRangeQuery.newIntRange("integer", 4, 40, 50, true, true)));
		// The body analyzer drops "the" at index time, so no such term exists and the count is
		// zero.
		assertEquals(0, hits(searcher, new TermQuery(new Term("body", "the"))));
		searcher.close();
	}

	private static int hits(final IndexSearcher searcher, final Query query) throws Exception {
		return searcher.search(query, 10).totalHits;
	}

	@Test
	public void undeclaredNamesAndBadDefinitionsFailToLoad() {
		assertFails("undeclared-type.xml", "title has undeclared type missing");
		// Passing null skips the message check; only the exception type is verified.
		assertFails("no-tokenizer.xml", null);
		// Here the failure arrives wrapped, so assertCause walks down to the root to find
		// ClassNotFoundException.
		assertCause(assertFails("bad-class.xml", null), ClassNotFoundException.class);
		assertCause(assertFails("bad-version.xml", null), IllegalArgumentException.class);
		try {
			new Lux("test-schema.xml").getFieldType("nowhere");
			fail();
		} catch (final LuxDefinitionException e) {
			assertTrue(e.getMessage().contains("nowhere"));
		}
	}

	private static Throwable assertFails(final String schema, final String named) {
		try {
			new Lux(schema);
		} catch (final LuxDefinitionException e) {
			assertTrue(named == null || e.getMessage().contains(named));
			return e;
		}
		// Reached only when the constructor returned normally, which turns a schema that loads
		// into a test failure.
		throw new AssertionError(schema + " loaded");
	}

	private static void assertCause(final Throwable thrown, final Class<? extends Throwable> expected) {
		Throwable cause = thrown;
		// The loop follows getCause to the end of the chain, so the check holds however many
		// wrapping layers sit above the root cause.
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		assertEquals(expected, cause.getClass());
	}

}
