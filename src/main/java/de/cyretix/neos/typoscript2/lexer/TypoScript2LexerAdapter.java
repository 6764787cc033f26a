/*
 * Adapts TypoScript2Lexer through FlexAdapter to the platform's Lexer interface.
 */
package de.cyretix.neos.typoscript2.lexer;

import com.intellij.lexer.FlexAdapter;

public class TypoScript2LexerAdapter extends FlexAdapter {
	public TypoScript2LexerAdapter() {
		super(new TypoScript2Lexer());
	}
}
