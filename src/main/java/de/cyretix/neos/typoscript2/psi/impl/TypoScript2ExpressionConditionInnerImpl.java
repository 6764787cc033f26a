/*
 * PSI element for the inner part of an expression condition. It wraps its AST node and gives typed
 * access to the required if-part and to the value children beneath it. Visitors that understand
 * TypoScript2 are dispatched to visitExpressionConditionInner.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionIf;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionInner;
import de.cyretix.neos.typoscript2.psi.TypoScript2ExpressionConditionValue;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TypoScript2ExpressionConditionInnerImpl extends ASTWrapperPsiElement implements
		TypoScript2ExpressionConditionInner {

	public TypoScript2ExpressionConditionInnerImpl(ASTNode node) {
		super(node);
	}

	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitExpressionConditionInner(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScript2ExpressionConditionIf getExpressionConditionIf() {
		// The if-part is required, so this never returns null.
		return findNotNullChildByClass(TypoScript2ExpressionConditionIf.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ExpressionConditionValue> getExpressionConditionValueList() {
		// Collects only direct children, in source order, and returns an empty list rather than
		// null when none exist.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ExpressionConditionValue.class);
	}

}
