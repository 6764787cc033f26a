/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getTokenizer(element) for each element of the file (leaves included).
 */
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

/**
 * Tells the spellchecker which text of a language's elements it checks.
 */
public class SpellcheckingStrategy {
	/**
	 * The tokenizer of elements without text to check: it hands nothing on.
	 */
	public static final Tokenizer EMPTY_TOKENIZER = new Tokenizer() {
		@Override
		public void tokenize(PsiElement element, TokenConsumer consumer) {
			// Nothing of the element is checked.
		}
	};

	/**
	 * @param element The element
	 * @return The tokenizer for its text; by default nothing is checked
	 */
	public Tokenizer getTokenizer(PsiElement element) {
		// Unlike the platform default, this checks no comments.
		return EMPTY_TOKENIZER;
	}
}
