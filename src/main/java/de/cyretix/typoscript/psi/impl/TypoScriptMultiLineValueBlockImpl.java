/*
 * Wraps the parenthesized multi-line value node and has no child accessors; it is reached from its
 * owning property through getMultiLineValueBlock and otherwise only routes visitors.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a `( ... )` multi-line value.
 */
public class TypoScriptMultiLineValueBlockImpl extends ASTWrapperPsiElement implements
		TypoScriptMultiLineValueBlock {

	public TypoScriptMultiLineValueBlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Sends typed visitors to visitMultiLineValueBlock; anything else uses the base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitMultiLineValueBlock(this);
		} else {
			super.accept(visitor);
		}
	}

}
