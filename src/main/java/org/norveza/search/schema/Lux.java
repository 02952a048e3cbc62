/*
 * Parses a schema XML document into two maps. One holds named field types, each built by
 * ClassFinder from a field-type element. The other binds each field name to one of those types.
 * Every field-type element is read before any field element, so a field may name a type declared
 * later in the file. Word lists are read on first request and cached per source string.
 * createAnalyzer joins the per-field analyzers into one PerFieldAnalyzerWrapper.
 */
package org.norveza.search.schema;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.analysis.PerFieldAnalyzerWrapper;
import org.norveza.search.schema.fieldtypes.FieldType;
import org.norveza.search.schema.util.ClassFinder;
import org.norveza.search.schema.util.TextFile;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The schema: reads field types and fields from XML, shares word sets, and hands each field its
 * type and analyzer.
 */
public class Lux {

	private static final String FIELD_TYPE_TAG = "field-type";
	private static final String FIELD_TAG = "field";
	private static final String NAME_ATTR = "name";
	private static final String TYPE_ATTR = "type";

	/**
	 * Keyed by the exact source string, so two different strings that reach the same file are read
	 * and stored separately.
	 */
	private final Map<String, Set<String>> wordSets = new HashMap<String, Set<String>>();
	/**
	 * A repeated type name replaces the earlier type.
	 */
	private final Map<String, FieldType> fieldTypes = new HashMap<String, FieldType>();
	/**
	 * Insertion order is kept, so createAnalyzer visits fields in file order. A repeated field
	 * name keeps its first position but takes the type given last.
	 */
	private final Map<String, FieldType> fields = new LinkedHashMap<String, FieldType>();

	/**
	 * Reads the schema from a classpath resource, else from a file path.
	 */
	public Lux(final String source) {
		final Element root;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// AnalyzerElement matches by local name, which only namespace-aware parsing gives.
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(TextFile.read(source))))
					.getDocumentElement();
		} catch (final ParserConfigurationException e) {
			throw new LuxDefinitionException(e);
		} catch (final SAXException e) {
			throw new LuxDefinitionException(e);
		} catch (final IOException e) {
			throw new LuxDefinitionException(e);
		}
		// Only direct children of the root are scanned, so nested field-type or field elements are
		// never read.
		for (final Element element : children(root, FIELD_TYPE_TAG)) {
			// Passing this during construction works because the field initializers have already
			// run, so a type may call getWordSet here. The fields map is still empty at this
			// point, though, so getFieldType would throw if called now.
			fieldTypes.put(element.getAttribute(NAME_ATTR), ClassFinder.getFieldType(this, element));
		}
		for (final Element element : children(root, FIELD_TAG)) {
			final String field = element.getAttribute(NAME_ATTR);
			final String typeName = element.getAttribute(TYPE_ATTR);
			final FieldType fieldType = fieldTypes.get(typeName);
			if (fieldType == null) {
				// LuxTest checks that this message names both the field and the missing type.
				throw new LuxDefinitionException("field " + field + " has undeclared type " + typeName);
			}
			fields.put(field, fieldType);
		}
	}

	private static List<Element> children(final Element parent, final String name) {
		final NodeList nodes = parent.getChildNodes();
		final List<Element> found = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			// Prefixes and namespaces are not compared, only the local name, so a prefixed element
			// with a matching local name is picked up too.
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getLocalName())) {
				found.add((Element) node);
			}
		}
		return found;
	}

	/**
	 * The white-space separated words of a resource or file, read once per source.
	 */
	public Set<String> getWordSet(final String source) {
		Set<String> words = wordSets.get(source);
		if (words == null) {
			// The text is trimmed before splitting on whitespace runs. Otherwise leading white
			// space would yield an empty first word; for example " the a\n" gives {the, a}.
			words = new HashSet<String>(Arrays.asList(TextFile.read(source).trim().split("\\s+")));
			// Blank or empty text still splits into one empty word, which this removes, leaving an
			// empty set.
			words.remove("");
			// The same mutable Set is handed to every later caller of this source.
			wordSets.put(source, words);
		}
		return words;
	}

	/**
	 * The type of a declared field, which puts that field's values into a Document.
	 */
	public FieldType getFieldType(final String field) {
		final FieldType fieldType = fields.get(field);
		if (fieldType == null) {
			// The message contains the requested name; LuxTest checks for it.
			throw new LuxDefinitionException("undeclared field: " + field);
		}
		return fieldType;
	}

	/**
	 * Each field's own analyzer; fields without one are kept whole, as TextField indexes them.
	 */
	public Analyzer createAnalyzer() {
		final Map<String, Analyzer> analyzers = new HashMap<String, Analyzer>();
		for (final Map.Entry<String, FieldType> field : fields.entrySet()) {
			// A field whose type has no analyzer is left out of the map, so it gets the
			// KeywordAnalyzer default: the whole value becomes one token.
			if (field.getValue().hasAnalyzer()) {
				// createAnalyzer is called once per field, so two fields sharing a type each make
				// their own call.
				analyzers.put(field.getKey(), field.getValue().createAnalyzer());
			}
		}
		// Any field missing from the map, including names the schema never declares, falls back to
		// the KeywordAnalyzer.
		return new PerFieldAnalyzerWrapper(new KeywordAnalyzer(), analyzers);
	}

}
