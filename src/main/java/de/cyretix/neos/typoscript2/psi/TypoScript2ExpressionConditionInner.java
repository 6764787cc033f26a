/*
 * Joins a condition's if-part with its list of values; a condition line wraps this as its single
 * required child.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionConditionInner extends PsiElement {

	@NotNull
	TypoScript2ExpressionConditionIf getExpressionConditionIf();

	@NotNull
	List<TypoScript2ExpressionConditionValue> getExpressionConditionValueList();

}
