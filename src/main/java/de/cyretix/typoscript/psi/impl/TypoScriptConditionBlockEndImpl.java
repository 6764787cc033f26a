/*
 * Wraps the closing end marker of a condition block and has no accessors of its own; callers find
 * it through the enclosing block's getConditionBlockEnd, which returns null when there is none.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptConditionBlockEnd;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the `[END]` line of a condition block.
 */
public class TypoScriptConditionBlockEndImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlockEnd {

	public TypoScriptConditionBlockEndImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Routes a TypoScriptVisitor to visitConditionBlockEnd; any other visitor goes through the
	 * base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlockEnd(this);
		} else {
			super.accept(visitor);
		}
	}

}
