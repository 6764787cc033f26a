/*
 * Holds the tested part of a condition, which is one required condition value.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionConditionIf extends PsiElement {

	@NotNull
	TypoScript2ExpressionConditionValue getExpressionConditionValue();

}
