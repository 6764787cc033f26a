package de.cyretix.typoscript.resources;

import de.cyretix.common.configuration.ProjectConfigurationPanel;
import de.cyretix.typoscript.models.TsRefFile;
import de.cyretix.typoscript.models.TsRefPropertyNode;
import de.cyretix.typoscript.models.TsRefTypeNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a TypoScript reference in TYPO3's tsref.xml format into a {@link TsRefFile}:
 * <pre>
 * &lt;tsRef&gt;
 *   &lt;type id="TEXT" extends="stdWrap"&gt;
 *     &lt;description&gt;...&lt;/description&gt;
 *     &lt;property name="value" type="string"&gt;
 *       &lt;description&gt;...&lt;/description&gt;
 *       &lt;default&gt;...&lt;/default&gt;
 *     &lt;/property&gt;
 *   &lt;/type&gt;
 * &lt;/tsRef&gt;
 * </pre>
 * A type or property may carry minVersion and maxVersion attributes (TYPO3 versions such as "4.5"); when they
 * are missing the versions stay 0 (unset). The extends attribute may name several types, separated by commas.
 *
 * <p>
 * Three type ids are special. Their properties are not TypoScript properties but lists, so they are kept
 * out of the types (they are never offered as types after "=" and typeExists does not know them):
 * <ul>
 * <li>{@value #CONDITIONS_TYPE_ID}: one property per condition name ([globalVar = ...]), see
 * TsRefFile.getConditionPropertiesAsType;</li>
 * <li>{@value #FUNCTION_NAMES_TYPE_ID}: one property per function name of the := operator, see
 * TsRefFile.getFunctionNamesAsType;</li>
 * <li>{@value #TOP_LEVEL_OBJECTS_TYPE_ID}: one property per top-level object (config, page, lib, ...), its
 * type attribute naming the object's type, see TsRefFile.getTopLevelObjectsAsType.</li>
 * </ul>
 * The two pseudo-parents of the documentation provider have the same names as the first two ids. The types
 * that top-level objects have (e.g. PAGE, CONFIG) are the root elements of the file.
 */
public class TypoScriptXMLParser {
	/**
	 * These ids are compared with equals after trimming the id attribute, so case and spelling
	 * must match exactly.
	 */
	public static final String CONDITIONS_TYPE_ID = "CONDITIONTYPES";
	public static final String FUNCTION_NAMES_TYPE_ID = "FUNCTIONNAMES";
	public static final String TOP_LEVEL_OBJECTS_TYPE_ID = "TLO";

	/**
	 * Reads a TypoScript reference file.
	 *
	 * @param folder The classpath folder of the bundled tsref.xml, e.g. "/de/cyretix/typoscript/resources/".
	 * @param path   {@link ProjectConfigurationPanel#DEFAULT_FILE_ID} for the bundled tsref.xml, else the path of
	 *               a tsref.xml file on disk.
	 * @return The reference; empty when the file cannot be read or is no XML.
	 */
	public static TsRefFile parseTsRefXmlFilToLookupElements(String folder, String path) {
		TsRefFile tsRefFile = new TsRefFile();

		Document document;
		// Only the exact DEFAULT_FILE_ID string selects the bundled resource; any other value is
		// opened as a file, a relative path against the working directory.
		try (InputStream inputStream = path.equals(ProjectConfigurationPanel.DEFAULT_FILE_ID)
				? TypoScriptXMLParser.class.getResourceAsStream(folder + "tsref.xml")
				: new FileInputStream(new File(path))) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A DOCTYPE must not make the parser fetch anything from the network.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// DefaultHandler throws on fatal errors and ignores the rest, instead of printing them.
			builder.setErrorHandler(new DefaultHandler());
			// getResourceAsStream gives null for a missing resource, which parse rejects like an unreadable file.
			document = builder.parse(inputStream);
		} catch (Exception e) {
			// Any failure, such as a missing file, a read error, bad XML or an unsupported parser
			// feature, gives an empty reference rather than an exception, so callers cannot tell a
			// broken file from an empty one.
			return tsRefFile;
		}

		// getElementsByTagName searches the whole tree, so a type element nested at any depth is
		// read, not only children of the root.
		NodeList typeElements = document.getDocumentElement().getElementsByTagName("type");
		for (int i = 0; i < typeElements.getLength(); i++) {
			Element typeElement = (Element) typeElements.item(i);
			String typeId = typeElement.getAttribute("id").trim();
			// A type without an id, or with one of only blanks, is skipped together with all its
			// properties.
			if (typeId.isEmpty()) {
				continue;
			}

			TsRefTypeNode typeNode = new TsRefTypeNode(typeId, tsRefFile);
			typeNode.setDescription(getChildText(typeElement, "description"));
			typeNode.setMinVersion(getVersion(typeElement, "minVersion"));
			typeNode.setMaxVersion(getVersion(typeElement, "maxVersion"));

			// Example: extends="stdWrap, ,TEXT" splits into three pieces; the blank one is dropped
			// and the rest trimmed, giving stdWrap and TEXT. A missing attribute reads as "" and
			// adds nothing.
			for (String extendedType : typeElement.getAttribute("extends").split(",")) {
				if (!extendedType.trim().isEmpty()) {
					typeNode.addExtendedType(extendedType.trim());
				}
			}

			// Unlike the type lookup, this reads only direct children, so a property element
			// nested deeper belongs to no type.
			for (Node child = typeElement.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (!(child instanceof Element) || !child.getNodeName().equals("property")) {
					continue;
				}

				Element propertyElement = (Element) child;
				String propertyName = propertyElement.getAttribute("name").trim();
				if (propertyName.isEmpty()) {
					continue;
				}

				// A missing type attribute gives an empty type string, not null.
				TsRefPropertyNode propertyNode = new TsRefPropertyNode(propertyName, propertyElement.getAttribute("type").trim(), typeNode);
				propertyNode.setDescription(getChildText(propertyElement, "description"));
				propertyNode.setDefaultValue(getChildText(propertyElement, "default"));
				propertyNode.setMinVersion(getVersion(propertyElement, "minVersion"));
				propertyNode.setMaxVersion(getVersion(propertyElement, "maxVersion"));
				typeNode.addProperty(propertyNode);
			}

			// Only ids other than the three special ones are passed to addType.
			if (typeId.equals(CONDITIONS_TYPE_ID)) {
				tsRefFile.setConditionPropertiesAsType(typeNode);
			} else if (typeId.equals(FUNCTION_NAMES_TYPE_ID)) {
				tsRefFile.setFunctionNamesAsType(typeNode);
			} else if (typeId.equals(TOP_LEVEL_OBJECTS_TYPE_ID)) {
				tsRefFile.setTopLevelObjectsAsType(typeNode);
			} else {
				tsRefFile.addType(typeNode);
			}
		}

		// The root elements are marked after all types are read, because a top-level object may name a type that
		// comes later in the file. The order is that of the property map.
		TsRefTypeNode topLevelObjects = tsRefFile.getTopLevelObjectsAsType();
		if (topLevelObjects != null) {
			for (TsRefPropertyNode topLevelObject : topLevelObjects.getPropertiesAsArrayList()) {
				// A top-level object whose type is empty or names no read type finds nothing here
				// and is skipped.
				TsRefTypeNode rootType = tsRefFile.getTypes().get(topLevelObject.getType());
				// Each type is a root element once, even when several top-level objects have it.
				if (rootType != null && !rootType.isRootElement()) {
					rootType.setRootElement(true);
					tsRefFile.addRootElement(rootType);
				}
			}
		}

		return tsRefFile;
	}

	/**
	 * Gives the trimmed text of the first direct child element of that name (CDATA included).
	 *
	 * @param element The type or property element.
	 * @param name    The name of the child, "description" or "default".
	 * @return The text, empty when there is no such child.
	 */
	protected static String getChildText(Element element, String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && child.getNodeName().equals(name)) {
				// getTextContent joins the text of all descendants, so markup inside a description
				// is flattened to its plain text.
				return child.getTextContent().trim();
			}
		}

		// An empty string rather than null, so the setters always get a value.
		return "";
	}

	/**
	 * Gives a version attribute as number.
	 *
	 * @param element The type or property element.
	 * @param name    "minVersion" or "maxVersion".
	 * @return The version, 0 when the attribute is missing or no number.
	 */
	protected static Double getVersion(Element element, String name) {
		try {
			// Example: " 4.5 " gives 4.5; a missing attribute reads as "", which Double.valueOf
			// rejects, so 0.0. Versions compare as decimals, so "4.10" reads as 4.1, below 4.5.
			return Double.valueOf(element.getAttribute(name).trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}
}
