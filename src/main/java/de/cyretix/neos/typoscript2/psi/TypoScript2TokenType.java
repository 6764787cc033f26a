package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.tree.IElementType;

import de.cyretix.neos.typoscript2.language.TypoScript2Language;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Type of a leaf token of TypoScript2 files; the lexer hands out the shared constants of
 * TypoScript2Types, and the debug name is what trees and token dumps print.
 */
public class TypoScript2TokenType extends IElementType {
	/**
	 * The debug name appears in token dumps; equal names still give distinct, unequal types.
	 */
	public TypoScript2TokenType(@NotNull @NonNls String debugName) {
		super(debugName, TypoScript2Language.INSTANCE);
	}
}
