/*
 * Wraps the condition part of a conditional expression and hands out the single operand it tests.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionIf;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionValue;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the condition part of a conditional expression.
 */
public class TypoScript2ExpressionConditionIfImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionConditionIf {

	public TypoScript2ExpressionConditionIfImpl(ASTNode node) {
		super(node);
	}

	/**
	 * TypoScript2 visitors get visitExpressionConditionIf; others take the generic path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionConditionIf(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScript2ExpressionConditionValue getExpressionConditionValue() {
		// Declared not-null so callers skip the check; it relies on the parser always building
		// this child, takes the first matching direct child, and the platform logs a missing one
		// as an error.
		return findNotNullChildByClass(TypoScript2ExpressionConditionValue.class);
	}

}
