/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getDisplayName(), getAttributeDescriptors(), getDemoText() lexed with getHighlighter().
 */
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

import java.util.Map;

import javax.swing.Icon;

/**
 * A language's page of the colour settings.
 */
public interface ColorSettingsPage {
	/**
	 * @return The icon of the page, or null
	 */
	Icon getIcon();

	/**
	 * @return The highlighter that colours the demo text
	 */
	SyntaxHighlighter getHighlighter();

	/**
	 * @return The demo text
	 */
	String getDemoText();

	/**
	 * @return The tags of the demo text and their keys, or null for none
	 */
	Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap();

	/**
	 * @return The text attribute keys the user may change
	 */
	AttributesDescriptor[] getAttributeDescriptors();

	/**
	 * @return The colour keys the user may change
	 */
	ColorDescriptor[] getColorDescriptors();

	/**
	 * @return The name of the page
	 */
	String getDisplayName();
}
