package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.tree.IElementType;

import de.cyretix.neos.typoscript2.language.TypoScript2Language;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Type of a composite node of TypoScript2 trees, built by the parser; the debug name is what
 * trees print.
 */
public class TypoScript2ElementType extends IElementType {
	/**
	 * Each instance is registered with the host when constructed, so create types only as shared
	 * constants.
	 */
	public TypoScript2ElementType(@NotNull @NonNls String debugName) {
		super(debugName, TypoScript2Language.INSTANCE);
	}
}
