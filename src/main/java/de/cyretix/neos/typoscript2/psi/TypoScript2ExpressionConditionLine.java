/*
 * Wraps one required condition inner, which carries the condition's test and values.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionConditionLine extends PsiElement {

	@NotNull
	TypoScript2ExpressionConditionInner getExpressionConditionInner();

}
