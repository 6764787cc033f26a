/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * A text attribute key with the name the settings page shows for it.
 */
public final class AttributesDescriptor {
	private final String displayName;
	private final TextAttributesKey key;

	/**
	 * @param displayName The name shown
	 * @param key         The key
	 */
	public AttributesDescriptor(String displayName, TextAttributesKey key) {
		this.displayName = displayName;
		this.key = key;
	}

	/**
	 * @return The name shown
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return The key
	 */
	public TextAttributesKey getKey() {
		return key;
	}
}
