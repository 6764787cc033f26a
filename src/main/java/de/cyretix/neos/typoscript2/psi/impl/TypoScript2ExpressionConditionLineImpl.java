/*
 * PSI element for an expression condition line that wraps its AST node and delegates its content
 * to a required inner condition child. TypoScript2 visitors receive visitExpressionConditionLine,
 * and others receive the generic visit.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionInner;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

public class TypoScript2ExpressionConditionLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionConditionLine {

	public TypoScript2ExpressionConditionLineImpl(ASTNode node) {
		super(node);
	}

	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionConditionLine(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScript2ExpressionConditionInner getExpressionConditionInner() {
		// Looks only at direct children and treats the inner condition as mandatory, so callers
		// need no null check.
		return findNotNullChildByClass(TypoScript2ExpressionConditionInner.class);
	}

}
