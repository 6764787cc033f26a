/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: tokenize(element, new TokenConsumer()), then the consumer's getRanges().
 */
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

/**
 * Hands the text of an element that the spellchecker checks to a token consumer.
 */
public abstract class Tokenizer {
	/**
	 * @param element  The element
	 * @param consumer Receives the text to check
	 */
	public abstract void tokenize(PsiElement element, TokenConsumer consumer);
}
