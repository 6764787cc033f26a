/*
 * Tells the editor which token pairs to highlight as matching: parentheses, brackets, curly
 * braces, include start and stop markers, and condition heads closed by either an end or a global
 * marker. Only the curly braces and the two condition pairs are marked structural.
 */
package de.cyretix.typoscript.editor.highlighter;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.psi.TypoScriptTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the brace highlighting matching definitions.
 */
public class TypoScriptBraceMatcher implements PairedBraceMatcher {
	@Override
	public BracePair[] getPairs() {
		return PAIRS;
	}

	@Override
	public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType contextType) {
		// Returning true allows a paired brace before any following token type.
		return true;
	}

	@Override
	public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
		// The construct is taken to start at the opening brace itself, with no search back to an
		// earlier token.
		return openingBraceOffset;
	}

	private static final BracePair[] PAIRS = {
			new BracePair(TypoScriptTypes.LEFT_PARENTHESIS, TypoScriptTypes.RIGHT_PARENTHESIS, false),
			new BracePair(TypoScriptTypes.LEFT_BRACKET, TypoScriptTypes.RIGHT_BRACKET, false),
			new BracePair(TypoScriptTypes.LEFT_BRACE, TypoScriptTypes.RIGHT_BRACE, true),
			new BracePair(TypoScriptTypes.INCLUDE_TYPOSCRIPT_START, TypoScriptTypes.INCLUDE_TYPOSCRIPT_STOP, false),
			new BracePair(TypoScriptTypes.CONDITION_BLOCK_HEAD, TypoScriptTypes.CONDITION_BLOCK_END, true),
			new BracePair(TypoScriptTypes.CONDITION_BLOCK_HEAD, TypoScriptTypes.CONDITION_BLOCK_GLOBAL, true)
	};
}
