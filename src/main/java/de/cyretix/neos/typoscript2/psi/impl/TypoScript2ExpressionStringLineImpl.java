/*
 * Wraps a string part of an expression and lists the string values that make it up, in source
 * order; accept routes TypoScript2 visitors to visitExpressionStringLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a string part of an expression.
 */
public class TypoScript2ExpressionStringLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionStringLine {

	public TypoScript2ExpressionStringLineImpl(ASTNode node) {
		super(node);
	}

	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionStringLine(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2ValueStringLine> getValueStringLineList() {
		// Direct children only, empty when the part holds no string value; a node selection's
		// argument is one of these parts, so the same getter serves there too.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueStringLine.class);
	}

}
