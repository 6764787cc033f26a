/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getLeftBraceType(), getRightBraceType(), isStructural().
 */
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/**
 * A pair of element types that open and close a brace.
 */
public class BracePair {
	private final IElementType leftBrace;
	private final IElementType rightBrace;
	private final boolean structural;

	/**
	 * @param leftBrace  The opening type
	 * @param rightBrace The closing type
	 * @param structural Whether the pair delimits a block of code
	 */
	public BracePair(IElementType leftBrace, IElementType rightBrace, boolean structural) {
		this.leftBrace = leftBrace;
		this.rightBrace = rightBrace;
		this.structural = structural;
	}

	/**
	 * @return The opening type
	 */
	public IElementType getLeftBraceType() {
		return leftBrace;
	}

	/**
	 * @return The closing type
	 */
	public IElementType getRightBraceType() {
		return rightBrace;
	}

	/**
	 * @return Whether the pair delimits a block of code
	 */
	public boolean isStructural() {
		return structural;
	}
}
