/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getPairs() for brace matching.
 */
package com.intellij.lang;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/**
 * The brace pairs of a language.
 */
public interface PairedBraceMatcher {
	/**
	 * @return The brace pairs
	 */
	BracePair[] getPairs();

	/**
	 * @param lbraceType  The opening brace typed
	 * @param contextType The type of the token after it, or null
	 * @return Whether the closing brace is inserted automatically there
	 */
	boolean isPairedBracesAllowedBeforeType(IElementType lbraceType, IElementType contextType);

	/**
	 * @param file               The file
	 * @param openingBraceOffset The offset of the opening brace
	 * @return The offset where the construct that the brace opens starts
	 */
	int getCodeConstructStart(PsiFile file, int openingBraceOffset);
}
