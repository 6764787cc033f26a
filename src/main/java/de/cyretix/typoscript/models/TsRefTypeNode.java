package de.cyretix.typoscript.models;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds one reference type: its name, version range, description and own properties. It also holds
 * the names of types whose properties it takes over the next time getProperties is read.
 */
public class TsRefTypeNode {
	/**
	 * TypoScript Reference Type Model
	 */

	/* Node Specific Data ****{{**/
	protected String name;
	protected Double minVersion;
	protected Double maxVersion;
	protected String description;
	protected boolean rootElement;
	protected TsRefFile parentFile;
	protected String urlName;

	/* }}*********/

	/* TypoScript Reference Type Data ****{{**/
	protected HashMap<String, TsRefPropertyNode> properties;
	protected ArrayList<String> extendedTypes;

	/* }}*********/

	/* Node IntelliJ Data ****{{**/
	/* Cached LookupElement, created on first request */
	protected LookupElement lookupElement;
	/* }}*********/

	/**
	 * Constructor
	 *
	 * @param name       Name
	 * @param parentFile TsRefFile
	 */
	public TsRefTypeNode(String name, TsRefFile parentFile) {
		// Defaults are set first, and the setters then apply the arguments. Both versions start at
		// 0.0, and a null parentFile is kept as null.
		this.name = "";
		this.minVersion = 0.0;
		this.maxVersion = 0.0;
		this.description = "";
		this.rootElement = false;
		this.parentFile = null;
		this.urlName = "";
		this.properties = new HashMap<String, TsRefPropertyNode>();
		this.extendedTypes = new ArrayList<String>();

		/* IntelliJ Data */
		this.lookupElement = null;

		this.setName(name);
		this.setParentFile(parentFile);
	}

	/*************************************************{{*/
	/********** Node Specific Getters & Setters **********/
	/*************************************************{{*/

	/**
	 * Gives the Name of the Node
	 *
	 * @return String Name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the Name of the Node
	 *
	 * @param name Name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gives the min TYPO3 version to which the Type is applicable
	 *
	 * @return Double MinVersion
	 */
	public Double getMinVersion() {
		return this.minVersion;
	}

	/**
	 * Sets the min TYPO3 version for this Type
	 *
	 * @param minVersion Min Version
	 */
	public void setMinVersion(Double minVersion) {
		this.minVersion = minVersion;
	}

	/**
	 * Gives the max version to which the Type is applicable
	 *
	 * @return Double MaxVersion
	 */
	public Double getMaxVersion() {
		return this.maxVersion;
	}

	/**
	 * Sets the Max TYPO3 version for this Type
	 *
	 * @param maxVersion Max Version
	 */
	public void setMaxVersion(Double maxVersion) {
		this.maxVersion = maxVersion;
	}

	/**
	 * Gives the description for this Type
	 *
	 * @return String Description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets the Description for this Type
	 *
	 * @param description Description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gives the Parent TsRefFile
	 *
	 * @return TsRefFile
	 */
	public TsRefFile getParentFile() {
		return this.parentFile;
	}

	/**
	 * Sets the Parent TsRefFile
	 *
	 * @param parentFile TsRefFile
	 */
	public void setParentFile(TsRefFile parentFile) {
		this.parentFile = parentFile;
	}

	/**
	 * Checks if this Type is root Element
	 *
	 * @return Boolean Is Root Element
	 */
	public boolean isRootElement() {
		return this.rootElement;
	}

	/**
	 * Sets if this Type is a root Element
	 *
	 * @param rootElement Is Root Element
	 */
	public void setRootElement(boolean rootElement) {
		this.rootElement = rootElement;
	}

	/*************************************************}}*/
	/********** Node Specific Getters & Setters **********/
	/*************************************************}}*/

	/*************************************************{{*/
	/********** PROPERTIES **********/
	/*************************************************{{*/

	/** DANGER ZONE **/

	/**
	 * Gives the Properties of the Type
	 *
	 * <p>
	 * DANGER ZONE - This will also import the Properties from all extended Types
	 *
	 * @return HashMap properties
	 */
	public HashMap<String, TsRefPropertyNode> getProperties() {
		// Does this type extend any of the other types?
		ArrayList<String> extendedTypes = this.getExtendedTypes();

		// If the Type extends nothing -> get out of here
		if (extendedTypes.size() <= 0) {
			// There is nothing to merge. Either no extended types were declared, or an earlier
			// call already merged them and cleared the list.
			return this.properties;
		}

		// Get the TsRefFile
		TsRefFile file = this.getParentFile();
		// Without a parent file the extended names cannot be resolved. They are still cleared
		// below, so their properties are never added.
		if (file != null) {
			// Loop over all the extended types and add the Properties
			for (String extendedType : extendedTypes) {
				// getPropertiesOfType reads the base type's getProperties, so the base merges its
				// own extensions first and inheritance is transitive. putAll overwrites, so a base
				// property replaces this node's property of the same name, and later list entries
				// win.
				this.properties.putAll(file.getPropertiesOfType(extendedType));
			}
		}

		// Clean up the extendedTypes
		extendedTypes.clear();

		// This is the node's live map, not a copy. Each batch of extended types is merged only
		// once, because the list was emptied above.
		return this.properties;
	}

	/**
	 * Returns all the Properties as ArrayList
	 *
	 * <p>
	 * DANGER ZONE - This will also import the Properties from all extended Types
	 *
	 * @return ArrayList properties
	 */
	public ArrayList<TsRefPropertyNode> getPropertiesAsArrayList() {
		// Create the properties ArrayList
		ArrayList<TsRefPropertyNode> propertiesArrayList = new ArrayList<TsRefPropertyNode>();

		// Fetch the properties
		HashMap<String, TsRefPropertyNode> properties = this.getProperties();

		// Add all the TsRefPropertyNodes to the propertiesArrayList
		Set<String> propertyKeys = properties.keySet();
		// The order is unspecified, and null map values are skipped.
		for (String propertyKey : propertyKeys) {
			TsRefPropertyNode propertyNode = properties.get(propertyKey);
			if (propertyNode == null) {
				continue;
			}

			propertiesArrayList.add(propertyNode);
		}

		return propertiesArrayList;
	}

	/**
	 * Sets the Properties
	 *
	 * @param properties TsRefPropertyNode Properties
	 */
	public void setProperties(HashMap<String, TsRefPropertyNode> properties) {
		this.properties = properties;
	}

	/**
	 * Adds a Property
	 *
	 * @param tsRefPropertyNode TsRefPropertyNode
	 */
	public void addProperty(TsRefPropertyNode tsRefPropertyNode) {
		// Keyed by property name, so this replaces any property of the same name.
		this.properties.put(tsRefPropertyNode.getName(), tsRefPropertyNode);
	}

	/**
	 * Removes a property
	 *
	 * @param propertyName Property Name
	 */
	public void removeProperty(String propertyName) {
		this.properties.remove(propertyName);
	}

	/** Boring Stuff **/

	/**
	 * Gives the extended Types
	 *
	 * @return ArrayList extendedTypes
	 */
	public ArrayList<String> getExtendedTypes() {
		// Returns the live list. getProperties empties it after merging.
		return this.extendedTypes;
	}

	/**
	 * Sets the Extended Types
	 *
	 * @param extendedTypes ArrayList extendedTypes
	 */
	public void setExtendedTypes(ArrayList<String> extendedTypes) {
		this.extendedTypes = extendedTypes;
	}

	/**
	 * Adds a Type to the Extended Types
	 *
	 * @param typeName TypeName
	 */
	public void addExtendedType(String typeName) {
		// Takes effect on the next getProperties call, which merges the type and then clears the
		// list.
		this.extendedTypes.add(typeName);
	}

	/**
	 * Removes a Type from the Extended Types
	 *
	 * @param typeName TypeName
	 */
	public void removeExtendedType(String typeName) {
		this.extendedTypes.remove(typeName);
	}

	/*************************************************}}*/
	/********** PROPERTIES **********/
	/*************************************************}}*/

	/*************************************************{{*/
	/********** IntelliJ STUFF **********/
	/*************************************************{{*/

	/**
	 * Returns the LookupElement for the LookupProvider
	 *
	 * @return LookupElement LookupElement
	 */
	public LookupElement getLookupElement() {
		// Built once from the current name. A later setName does not change the cached element.
		if (this.lookupElement != null) {
			return this.lookupElement;
		}

		// Create the LookupElement
		this.lookupElement = LookupElementBuilder.create(this.getName());
		return this.lookupElement;
	}

	/**
	 * Sets the LookupElement for the LookupProvider
	 *
	 * @param lookupElement
	 */
	public void setLookupElement(LookupElement lookupElement) {
		this.lookupElement = lookupElement;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	/*************************************************}}*/
	/********** IntelliJ STUFF **********/
	/*************************************************}}*/
}
