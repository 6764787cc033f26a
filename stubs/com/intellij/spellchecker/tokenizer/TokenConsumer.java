/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: new TokenConsumer() handed to Tokenizer.tokenize, then getRanges(): the ranges to check, in
 * offsets of the element's file.
 */
package com.intellij.spellchecker.tokenizer;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.Splitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ranges that the spellchecker checks.
 */
public class TokenConsumer {
	private final List<TextRange> ranges = new ArrayList<>();

	/**
	 * Hands the whole text of the element to the splitter.
	 *
	 * @param element   The element
	 * @param useRename Whether a fix may rename the element
	 * @param splitter  Cuts the text into the ranges to check
	 */
	public void consumeToken(PsiElement element, boolean useRename, Splitter splitter) {
		String text = element.getText();
		consumeToken(element, text, useRename, 0, TextRange.allOf(text), splitter);
	}

	/**
	 * Keeps each range the splitter gives, moved to file offsets.
	 *
	 * @param element      The element
	 * @param text         The text, starting at offset in the element
	 * @param useRename    Whether a fix may rename the element
	 * @param offset       Where the text starts in the element
	 * @param rangeToCheck The range of the text to check
	 * @param splitter     Cuts the range into the ranges to check
	 */
	public void consumeToken(PsiElement element, String text, boolean useRename, int offset, TextRange rangeToCheck, Splitter splitter) {
		int start = element.getTextRange().getStartOffset() + offset;
		splitter.split(text, rangeToCheck, range -> ranges.add(range.shiftRight(start)));
	}

	/**
	 * @return The collected ranges, in file offsets, in the order they came
	 */
	public List<TextRange> getRanges() {
		return ranges;
	}
}
