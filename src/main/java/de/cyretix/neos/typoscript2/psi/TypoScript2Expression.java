/*
 * Gives the pieces of an expression grouped by kind: boolean, condition, number and string lines,
 * node selections, array lines and array get lines. Each getter returns a non-null list that is
 * empty when that kind is absent. TypoScript2ExpressionConditionValue offers the same kinds except
 * condition lines.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2Expression extends PsiElement {

	@NotNull
	List<TypoScript2ExpressionBooleanLine> getExpressionBooleanLineList();

	@NotNull
	List<TypoScript2ExpressionConditionLine> getExpressionConditionLineList();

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
