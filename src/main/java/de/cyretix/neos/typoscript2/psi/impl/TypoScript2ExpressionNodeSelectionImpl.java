/*
 * Wraps a node selection call in an expression and hands out its optional string argument, which
 * is null when the selection has none.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionNodeSelection;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PSI wrapper for a node selection call in an expression.
 */
public class TypoScript2ExpressionNodeSelectionImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionNodeSelection {

	public TypoScript2ExpressionNodeSelectionImpl(ASTNode node) {
		super(node);
	}

	/**
	 * TypoScript2 visitors get visitExpressionNodeSelection; others go to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionNodeSelection(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@Nullable
	public TypoScript2ExpressionStringLine getExpressionStringLine() {
		// Takes the first direct string-part child; further ones are ignored, and null comes back
		// when there is none, so callers must check.
		return findChildByClass(TypoScript2ExpressionStringLine.class);
	}

}
