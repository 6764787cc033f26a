package de.cyretix.typoscript.models;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;

/**
 * Holds one property of a reference type: its name, type, version range, description and default
 * value, and the type it belongs to.
 */
public class TsRefPropertyNode {
	/**
	 * TypoScript Reference Property Model
	 */

	/* Node Specific Data ****{{**/
	protected String name;
	protected String type;
	/**
	 * Boxed, so a setter may store null; the constructor itself never does.
	 */
	protected Double minVersion;
	protected Double maxVersion;
	protected String description;
	protected String defaultValue;
	/**
	 * Only a reference back to the owning type; the property does not add itself to that type's
	 * properties.
	 */
	protected TsRefTypeNode parentType;

	/* }}*********/

	/* Node IntelliJ Data ****{{**/
	/* Cached LookupElement, created on first request */
	protected LookupElement lookupElement;
	/* }}*********/

	/**
	 * Constructor
	 *
	 * @param name       Name
	 * @param type       Type of the property's value, e.g. "stdWrap" or "string"
	 * @param parentType TsRefTypeNode the property belongs to
	 */
	public TsRefPropertyNode(String name, String type, TsRefTypeNode parentType) {
		// Like TsRefTypeNode: defaults first, then the arguments. Both versions start at 0.0,
		// which means unset.
		this.name = "";
		this.type = "";
		this.minVersion = 0.0;
		this.maxVersion = 0.0;
		this.description = "";
		this.defaultValue = "";
		this.parentType = null;

		/* IntelliJ Data */
		this.lookupElement = null;

		// Stored as given through the setters, so a null argument replaces the empty default.
		this.setName(name);
		this.setType(type);
		this.setParentType(parentType);
	}

	/**
	 * Gives the Name of the Property
	 *
	 * @return String Name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the Name of the Property
	 *
	 * @param name Name
	 */
	public void setName(String name) {
		// The cached lookup element is not rebuilt, so a name set after its first use does not
		// reach completion.
		this.name = name;
	}

	/**
	 * Gives the Type of the Property
	 *
	 * @return String Type
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Sets the Type of the Property
	 *
	 * @param type Type
	 */
	public void setType(String type) {
		// The same holds for the type: a change after the lookup element was built leaves the old
		// type text shown.
		this.type = type;
	}

	/**
	 * Gives the min TYPO3 version to which the Property is applicable
	 *
	 * @return Double MinVersion, 0 if unset
	 */
	public Double getMinVersion() {
		return this.minVersion;
	}

	/**
	 * Sets the min TYPO3 version for this Property
	 *
	 * @param minVersion Min Version
	 */
	public void setMinVersion(Double minVersion) {
		this.minVersion = minVersion;
	}

	/**
	 * Gives the max TYPO3 version to which the Property is applicable
	 *
	 * @return Double MaxVersion, 0 if unset
	 */
	public Double getMaxVersion() {
		return this.maxVersion;
	}

	/**
	 * Sets the max TYPO3 version for this Property
	 *
	 * @param maxVersion Max Version
	 */
	public void setMaxVersion(Double maxVersion) {
		this.maxVersion = maxVersion;
	}

	/**
	 * Gives the description for this Property
	 *
	 * @return String Description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets the Description for this Property
	 *
	 * @param description Description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gives the default value of this Property
	 *
	 * @return String Default value, empty if the reference gives none
	 */
	public String getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * Sets the default value of this Property
	 *
	 * @param defaultValue Default value
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Gives the Type this Property belongs to
	 *
	 * @return TsRefTypeNode Parent type
	 */
	public TsRefTypeNode getParentType() {
		return this.parentType;
	}

	/**
	 * Sets the Type this Property belongs to
	 *
	 * @param parentType TsRefTypeNode
	 */
	public void setParentType(TsRefTypeNode parentType) {
		this.parentType = parentType;
	}

	/**
	 * Returns the LookupElement for the LookupProvider: the name, with the type as type text
	 *
	 * @return LookupElement LookupElement
	 */
	public LookupElement getLookupElement() {
		// Built once from the current name and type, like TsRefTypeNode's element.
		if (this.lookupElement != null) {
			return this.lookupElement;
		}

		// The name is the lookup string that the typed prefix is matched against; the type appears
		// as type text beside it.
		this.lookupElement = LookupElementBuilder.create(this.getName()).withTypeText(this.getType());
		return this.lookupElement;
	}
}
