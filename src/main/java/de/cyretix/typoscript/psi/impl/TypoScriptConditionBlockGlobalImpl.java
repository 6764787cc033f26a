/*
 * Wraps the global marker that can close a condition block and adds only visitor routing; the
 * enclosing block's getConditionBlockGlobal returns it, or null when it is absent.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptConditionBlockGlobal;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the `[GLOBAL]` line of a condition block.
 */
public class TypoScriptConditionBlockGlobalImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlockGlobal {

	public TypoScriptConditionBlockGlobalImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Without an override of visitConditionBlockGlobal, a TypoScriptVisitor still ends in
	 * visitElement through visitPsiElement, the same place the else branch reaches.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlockGlobal(this);
		} else {
			super.accept(visitor);
		}
	}

}
