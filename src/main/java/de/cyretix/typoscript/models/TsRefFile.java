package de.cyretix.typoscript.models;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds the reference data: types keyed by name, the root types, and three special types whose
 * properties are offered as conditions, function names and top-level object entries. The type
 * and root lookup lists are built once and then cached.
 */
public class TsRefFile {
	protected HashMap<String, TsRefTypeNode> types;
	protected ArrayList<TsRefTypeNode> rootElements;
	protected TsRefTypeNode conditionPropertiesAsType;
	protected TsRefTypeNode functionNamesAsType;
	protected TsRefTypeNode topLevelObjectsAsType;

	/* Start Lookup Element Arrays ****{{**/
	protected ArrayList<LookupElement> rootElementLookupElements;
	protected ArrayList<LookupElement> typesLookupElements;

	/* }}*********/

	/**
	 * Constructor
	 */
	public TsRefFile() {
		// The three special types and both caches start out null. The lookup getters treat a null
		// special type as an empty list and a null cache as not yet built.
		this.types = new HashMap<String, TsRefTypeNode>();
		this.rootElements = new ArrayList<TsRefTypeNode>();
		this.conditionPropertiesAsType = null;
		this.functionNamesAsType = null;
		this.topLevelObjectsAsType = null;

		/* Lookup Element Arrays */
		this.rootElementLookupElements = null;
		this.typesLookupElements = null;

	}

	/**
	 * Returns all types
	 *
	 * @return HashMap containing all Types
	 */
	public HashMap<String, TsRefTypeNode> getTypes() {
		return this.types;
	}

	/**
	 * Sets all types
	 *
	 * @param types Types
	 */
	public void setTypes(HashMap<String, TsRefTypeNode> types) {
		this.types = types;
	}

	/**
	 * Adds a type
	 *
	 * @param type Type
	 */
	public void addType(TsRefTypeNode type) {
		// Keyed by the node's own name, so a second type with the same name replaces the first.
		// Neither this nor removeType resets the typesLookupElements cache.
		this.types.put(type.getName(), type);
	}

	public void removeType(String typeName) {
		this.types.remove(typeName);
	}

	/**
	 * Returns all types as LookupElements
	 *
	 * @return ArrayList<LookupElement> ArrayList of LookupElements
	 */
	public ArrayList<LookupElement> getAllTypesAsLookupElements() {
		// Built on the first call and returned as the same list afterwards. Types added or removed
		// later stay out until setTypesLookupElements(null) is called. The order follows HashMap
		// iteration and is unspecified.
		if (this.typesLookupElements != null) {
			return this.typesLookupElements;
		}

		// Create the LookupElements Array
		this.typesLookupElements = new ArrayList<LookupElement>();

		// Fetch the types
		HashMap<String, TsRefTypeNode> types = this.getTypes();

		// Add all the TsRefTypeNodes to the typesLookupElements ArrayList
		Set<String> typeKeys = types.keySet();
		for (String typeKey : typeKeys) {
			TsRefTypeNode typeNode = types.get(typeKey);
			// A null map value is skipped rather than added as a null entry.
			if (typeNode == null) {
				continue;
			}

			this.typesLookupElements.add(typeNode.getLookupElement());
		}

		return this.typesLookupElements;
	}

	/**
	 * Gives all properties of the Type
	 *
	 * @param typeName TypeName
	 * @return HashMap<String, TsRefPropertyNode> Properties
	 */
	public HashMap<String, TsRefPropertyNode> getPropertiesOfType(String typeName) {
		// An unknown name gives a fresh empty map, never null. A known name returns that node's
		// own live map, after its extended types have been merged into it.
		TsRefTypeNode type = this.getTypes().get(typeName);
		if (type == null) {
			return new HashMap<String, TsRefPropertyNode>();
		}

		return type.getProperties();
	}

	/**
	 * Returns all the properties of a Type, as LookupElement Array
	 *
	 * @param typeName Type
	 * @return LookupElement Properties
	 */
	public ArrayList<LookupElement> getPropertiesOfTypeAsLookupElements(String typeName) {
		// Get the type node
		TsRefTypeNode typeNode = this.getTypes().get(typeName);

		// An unknown type name reaches the helper as null and yields an empty list.
		return this.getPropertiesOfTypeNodeAsLookupElements(typeNode);
	}

	/**
	 * Checks if the given type exist
	 *
	 * @param typeName TypeName
	 * @return Boolean true if the Types exists
	 */
	public boolean typeExists(String typeName) {
		return this.getTypes().containsKey(typeName);
	}

	/**
	 * Returns the rootElements of this TypoScript Reference File
	 *
	 * @return ArrayList all the rootElements
	 */
	public ArrayList<TsRefTypeNode> getRootElements() {
		return this.rootElements;
	}

	/**
	 * Sets the rootElements
	 *
	 * @param rootElements
	 */
	public void setRootElements(ArrayList<TsRefTypeNode> rootElements) {
		this.rootElements = rootElements;
	}

	/**
	 * Adds a rootElement
	 *
	 * @param type TsRefTypeNode
	 */
	public void addRootElement(TsRefTypeNode type) {
		// There is no duplicate check, so the same node added twice appears twice in the root
		// lookup list.
		this.rootElements.add(type);
	}

	/**
	 * Removes a rootElement
	 *
	 * @param type TsRefTypeNode
	 */
	public void removeRootElement(TsRefTypeNode type) {
		this.rootElements.remove(type);
	}

	/**
	 * Returns all rootElements as a LookupElement ArrayList
	 *
	 * @return ArrayList<LookupElement> rootElements
	 */
	public ArrayList<LookupElement> getRootElementsAsLookupElements() {
		// Cached like the types list. Roots added after the first call do not appear until
		// setRootElementLookupElements(null) clears the cache.
		if (null != this.rootElementLookupElements) {
			return this.rootElementLookupElements;
		}

		// Create the LookupElements Array
		this.rootElementLookupElements = new ArrayList<LookupElement>();

		for (TsRefTypeNode rootElement : this.getRootElements()) {
			this.rootElementLookupElements.add(rootElement.getLookupElement());
		}

		return this.rootElementLookupElements;
	}

	/**
	 * Returns the root property conditionsAsType
	 *
	 * @return TsRefTypeNode ConditionProperty
	 */
	public TsRefTypeNode getConditionPropertiesAsType() {
		return this.conditionPropertiesAsType;
	}

	/**
	 * Sets the root property conditionsAsType
	 *
	 * @param conditionPropertiesAsType TsRefTypeNode
	 */
	public void setConditionPropertiesAsType(TsRefTypeNode conditionPropertiesAsType) {
		this.conditionPropertiesAsType = conditionPropertiesAsType;
	}

	/**
	 * Returns all available conditions as a LookupElement ArrayList
	 *
	 * @return ArrayList<LookupElement> conditions
	 */
	public ArrayList<LookupElement> getConditionsAsLookupElements() {
		// Not cached, so it is rebuilt on every call. It gives an empty list while no condition
		// type is set.
		return this.getPropertiesOfTypeNodeAsLookupElements(this.getConditionPropertiesAsType());
	}

	/**
	 * Returns the root property functionNamesAsType
	 *
	 * @return TsRefTypeNode functionNamesAsType
	 */
	public TsRefTypeNode getFunctionNamesAsType() {
		return this.functionNamesAsType;
	}

	/**
	 * Sets the root property functionNamesAsType
	 *
	 * @param functionNamesAsType TsRefTypeNode
	 */
	public void setFunctionNamesAsType(TsRefTypeNode functionNamesAsType) {
		this.functionNamesAsType = functionNamesAsType;
	}

	/**
	 * Returns all available functionNames as a LookupElement ArrayList
	 *
	 * @return ArrayList<LookupElement> functionNames
	 */
	public ArrayList<LookupElement> getFunctionNamesAsLookupElements() {
		// Rebuilt on every call. It gives an empty list while no function-name type is set.
		return this.getPropertiesOfTypeNodeAsLookupElements(this.getFunctionNamesAsType());
	}

	/**
	 * Returns the root property topLevelObjectsAsType
	 *
	 * @return TsRefTypeNode topLevelObjectsAsType
	 */
	public TsRefTypeNode getTopLevelObjectsAsType() {
		return this.topLevelObjectsAsType;
	}

	/**
	 * Sets the root property topLevelObjectsAsType
	 *
	 * @param topLevelObjectsAsType TsRefTypeNode
	 */
	public void setTopLevelObjectsAsType(TsRefTypeNode topLevelObjectsAsType) {
		this.topLevelObjectsAsType = topLevelObjectsAsType;
	}

	/**
	 * Returns all available topLevelObjectsAsType properties as a LookupElement ArrayList
	 *
	 * @return ArrayList<LookupElement> topLevelObjectsAsType properties
	 */
	public ArrayList<LookupElement> getTopLevelObjectsAsLookupElements() {
		// Rebuilt on every call. It gives an empty list while no top-level objects type is set.
		return this.getPropertiesOfTypeNodeAsLookupElements(this.getTopLevelObjectsAsType());
	}

	/**
	 * Returns the internal LookupElements rootElements Array if one exists
	 *
	 * @return ArrayList<LookupElement> rootElementLookupElements
	 */
	public ArrayList<LookupElement> getRootElementLookupElements() {
		return this.rootElementLookupElements;
	}

	/**
	 * Sets the internal LookupElements rootElements Array
	 *
	 * @param rootElementLookupElements ArrayList<LookupElement>
	 */
	public void setRootElementLookupElements(ArrayList<LookupElement> rootElementLookupElements) {
		this.rootElementLookupElements = rootElementLookupElements;
	}

	/**
	 * Returns the internal LookupElements types Array if one exists
	 *
	 * @return ArrayList<LookupElement> typesLookupElements
	 */
	public ArrayList<LookupElement> getTypesLookupElements() {
		return this.typesLookupElements;
	}

	/**
	 * Sets the internal LookupElements types Array
	 *
	 * @param typesLookupElements ArrayList<LookupElement>
	 */
	public void setTypesLookupElements(ArrayList<LookupElement> typesLookupElements) {
		this.typesLookupElements = typesLookupElements;
	}

	/**
	 * Returns the properties of a TsRefTypeNode
	 *
	 * @param type TsRefTypeNode
	 * @return ArrayList<LookupElement> properties
	 */
	protected ArrayList<LookupElement> getPropertiesOfTypeNodeAsLookupElements(TsRefTypeNode type) {
		// Create the LookupElements Array
		ArrayList<LookupElement> lookupElements = new ArrayList<LookupElement>();

		// A null type yields an empty list, so callers never get null back.
		if (type == null) {
			return lookupElements;
		}

		// Get the properties of the TsRefTypeNode
		HashMap<String, TsRefPropertyNode> properties = type.getProperties();


		// Add the TsRefProperty TsRefTypeNodes as LookupElements to the Array
		Set<String> propertyKeys = properties.keySet();
		// Reading the properties first merges any extended types into the node. The result order
		// is unspecified.
		for (String propertyKey : propertyKeys) {
			TsRefPropertyNode propertyNode = properties.get(propertyKey);
			if (propertyNode == null) {
				continue;
			}

			lookupElements.add(propertyNode.getLookupElement());
		}

		return lookupElements;
	}
}
