/*
 * Wraps one parenthesised group of a number operation; groups can nest, and each one lists only
 * the groups directly inside it, so the whole nesting is read level by level.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2NumberOperationWithParenthesis;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a parenthesised number operation; nested operations are its children.
 */
public class TypoScript2NumberOperationWithParenthesisImpl extends ASTWrapperPsiElement implements
		TypoScript2NumberOperationWithParenthesis {

	public TypoScript2NumberOperationWithParenthesisImpl(ASTNode node) {
		super(node);
	}

	/**
	 * TypoScript2 visitors get visitNumberOperationWithParenthesis; others take the generic path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitNumberOperationWithParenthesis(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2NumberOperationWithParenthesis> getNumberOperationWithParenthesisList() {
		// To reach every level, call this on each returned group in turn; for a shape like ((1))
		// the outer group yields one entry and that entry yields an empty list.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2NumberOperationWithParenthesis.class);
	}

}
