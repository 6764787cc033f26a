package de.cyretix.typoscript.psi;

import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.language.TypoScriptLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Type of a composite node in TypoScript trees, such as a property or a block. The debug name is
 * what tree dumps show for the node.
 */
public class TypoScriptElementType extends IElementType {
	public TypoScriptElementType(@NotNull @NonNls String debugName) {
		// Bound to TypoScriptLanguage, so the host can tell which language a node belongs to.
		super(debugName, TypoScriptLanguage.INSTANCE);
	}
}
