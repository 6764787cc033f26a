/*
 * Wraps a whole `${...}` expression node and exposes its parts by kind: booleans, conditions, node
 * selections, numbers, strings and array values. Getters read only direct children, so parts
 * nested under a condition line or another part are not listed here. accept routes TypoScript2
 * visitors to visitExpression.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2Expression;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionBooleanLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionNodeSelection;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionNumberLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayGetLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a `${...}` expression.
 */
public class TypoScript2ExpressionImpl extends ASTWrapperPsiElement implements
		TypoScript2Expression {

	public TypoScript2ExpressionImpl(ASTNode node) {
		super(node);
	}

	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpression(this);
		} else {
			// Other visitors fall back to the generic element visit.
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionBooleanLine> getExpressionBooleanLineList() {
		// Each getter returns a fresh list in source order, empty when the expression has no part
		// of that kind.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionBooleanLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionConditionLine> getExpressionConditionLineList() {
		// Condition lines only at this level; an expression with no condition gives an empty list,
		// and the operand wrapper offers no getter for them.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionConditionLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionNodeSelection> getExpressionNodeSelectionList() {
		// Node selections written directly in the expression; ones inside a condition operand come
		// from that operand.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionNodeSelection.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionNumberLine> getExpressionNumberLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionNumberLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionStringLine> getExpressionStringLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionStringLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueArrayGetLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ValueArrayLine> getValueArrayLineList() {
		// Array values and array accesses come in separate lists, and neither includes entries
		// nested inside another array element.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueArrayLine.class);
	}

}
