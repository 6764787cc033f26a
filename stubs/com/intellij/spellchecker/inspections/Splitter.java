/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.spellchecker.inspections;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.Consumer;

/**
 * Cuts a range of text into the ranges that the spellchecker checks.
 */
public interface Splitter {
	/**
	 * @param text     The text
	 * @param range    The range of the text to cut
	 * @param consumer Receives each range to check, in text offsets
	 */
	void split(String text, TextRange range, Consumer<TextRange> consumer);
}
