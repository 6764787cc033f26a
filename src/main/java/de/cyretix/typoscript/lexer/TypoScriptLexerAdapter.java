/*
 * Adapts TypoScriptLexer to the platform's Lexer interface through FlexAdapter.
 */
package de.cyretix.typoscript.lexer;

import com.intellij.lexer.FlexAdapter;

public class TypoScriptLexerAdapter extends FlexAdapter {
	public TypoScriptLexerAdapter() {
		super(new TypoScriptLexer());
	}
}
