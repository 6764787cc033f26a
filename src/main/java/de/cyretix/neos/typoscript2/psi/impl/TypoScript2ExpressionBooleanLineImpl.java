/*
 * Wraps a boolean part of an expression node; it offers no child getters and only routes
 * TypoScript2 visitors to visitExpressionBooleanLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionBooleanLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a boolean part of an expression.
 */
public class TypoScript2ExpressionBooleanLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionBooleanLine {

	public TypoScript2ExpressionBooleanLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Any other visitor is handed to the base class for the generic visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionBooleanLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
