/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.ide.highlighter.custom;

import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * The colour keys of the second and third keyword groups, falling back to the keyword colour.
 */
public interface CustomHighlighterColors {
	/**
	 * The second keyword group.
	 */
	TextAttributesKey CUSTOM_KEYWORD2_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("CUSTOM_KEYWORD2_ATTRIBUTES", DefaultLanguageHighlighterColors.KEYWORD);

	/**
	 * The third keyword group.
	 */
	TextAttributesKey CUSTOM_KEYWORD3_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("CUSTOM_KEYWORD3_ATTRIBUTES", DefaultLanguageHighlighterColors.KEYWORD);
}
