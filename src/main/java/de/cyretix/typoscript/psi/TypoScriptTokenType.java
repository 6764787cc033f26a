package de.cyretix.typoscript.psi;

import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.language.TypoScriptLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Type of a leaf token that the TypoScript lexer produces. The debug name is what tree dumps show
 * for the token.
 */
public class TypoScriptTokenType extends IElementType {
	public TypoScriptTokenType(@NotNull @NonNls String debugName) {
		// Same language binding as the composite types; only the kind of node differs.
		super(debugName, TypoScriptLanguage.INSTANCE);
	}
}
