/*
 * Holds an optional string line, so its getter can return null when none is present.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface TypoScript2ExpressionNodeSelection extends PsiElement {

	@Nullable
	TypoScript2ExpressionStringLine getExpressionStringLine();

}
