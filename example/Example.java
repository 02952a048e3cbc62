/*
 * Shows the schema end to end. It loads a schema and prints the tokens its analyzer makes from one
 * title. It then fills a Document through the schema's field types, writes it to an in-memory
 * index with that same analyzer, and reads it back with a term query and a numeric range query.
 * Since the printing pass and the IndexWriter share one analyzer, the printed tokens are the terms
 * the title field is indexed with. The place field must be filled in order: startValueGroup, then
 * its values, then endValueGroup.
 */
import java.io.StringReader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Fieldable;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.norveza.search.schema.Lux;
import org.norveza.search.schema.fieldtypes.FieldType;

/**
 * Loads the schema named by the first argument, indexes one document through it and searches it.
 */
public class Example {

	public static void main(final String[] args) throws Exception {
		// With no argument this throws ArrayIndexOutOfBoundsException before any schema is read.
		final Lux lux = new Lux(args[0]);
		final Analyzer analyzer = lux.createAnalyzer();
		final String title = "The Walking Dead and the Running Man";

		final TokenStream stream = analyzer.tokenStream("title", new StringReader(title));
		final CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
		// Lucene requires reset before the first incrementToken; without it the stream may throw
		// instead of producing tokens.
		stream.reset();
		System.out.print("tokens:");
		while (stream.incrementToken()) {
			// The attribute is one shared object that each incrementToken overwrites, so it is
			// printed inside the loop while it holds the current token.
			System.out.print(" " + term);
		}
		System.out.println();
		stream.close();

		final Document doc = new Document();
		lux.getFieldType("title").setValue(doc, "title", title);
		// Year is passed as text, and the range query at the end searches it as an int with
		// precision step 4, so that query can hit only if year's type indexes the parsed value
		// that way.
		lux.getFieldType("year").setValue(doc, "year", "2010");
		final FieldType place = lux.getFieldType("place");
		place.startValueGroup(doc, "place");
		place.setValue(doc, "latitude", "59.91");
		place.setValue(doc, "longitude", "10.75");
		place.endValueGroup(doc);

		final RAMDirectory directory = new RAMDirectory();
		final IndexWriter writer = new IndexWriter(directory, new IndexWriterConfig(Version.LUCENE_36, analyzer));
		writer.addDocument(doc);
		// Closing the writer commits the document, so the reader opened next sees it.
		writer.close();

		final IndexSearcher searcher = new IndexSearcher(IndexReader.open(directory));
		// Document number 0 is the single document added above; only stored fields come back from
		// it.
		for (final Fieldable field : searcher.doc(0).getFields()) {
			System.out.println("stored " + field.name() + " = " + field.stringValue());
		}
		System.out.println("title:run hits: "
				+ searcher.search(new TermQuery(new Term("title", "run")), 10).totalHits);
		System.out.println("year in [2000, 2020] hits: "
				+ searcher.search(NumericRangeQuery.newIntRange("year", 4, 2000, 2020, true, true), 10).totalHits);
		searcher.close();
	}

}
