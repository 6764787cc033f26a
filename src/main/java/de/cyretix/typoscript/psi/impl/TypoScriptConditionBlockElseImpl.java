/*
 * Leaf wrapper for an else marker inside a condition block; it has no child accessors and only
 * routes visitors, so callers reach it through the parent's getConditionBlockElse.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptConditionBlockElse;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the `[ELSE]` line of a condition block.
 */
public class TypoScriptConditionBlockElseImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlockElse {

	public TypoScriptConditionBlockElseImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Typed visitors land in visitConditionBlockElse, and all others in the base accept, which
	 * ends in visitElement.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlockElse(this);
		} else {
			super.accept(visitor);
		}
	}

}
