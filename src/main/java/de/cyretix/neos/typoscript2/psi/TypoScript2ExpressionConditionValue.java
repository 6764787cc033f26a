/*
 * Lists the operands a condition can test or yield. These are the same kinds an expression holds,
 * except that no condition line sits directly inside a value. No list is ever null; a missing kind
 * gives an empty list.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionConditionValue extends PsiElement {

	@NotNull
	List<TypoScript2ExpressionBooleanLine> getExpressionBooleanLineList();

	@NotNull
	List<TypoScript2ExpressionNodeSelection> getExpressionNodeSelectionList();

	@NotNull
	List<TypoScript2ExpressionNumberLine> getExpressionNumberLineList();

	@NotNull
	List<TypoScript2ExpressionStringLine> getExpressionStringLineList();

	@NotNull
	List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList();

	@NotNull
	List<TypoScript2ValueArrayLine> getValueArrayLineList();

}
