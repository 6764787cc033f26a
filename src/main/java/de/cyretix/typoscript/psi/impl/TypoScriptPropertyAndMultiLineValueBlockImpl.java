/*
 * Pairs a property key with its parenthesized value; callers reach the value node through
 * getMultiLineValueBlock and the whole element through visitPropertyAndMultiLineValueBlock.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a property key followed by its multi-line value.
 */
public class TypoScriptPropertyAndMultiLineValueBlockImpl extends ASTWrapperPsiElement implements
		TypoScriptPropertyAndMultiLineValueBlock {

	public TypoScriptPropertyAndMultiLineValueBlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors fall to the base accept, where they see a plain element.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitPropertyAndMultiLineValueBlock(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScriptMultiLineValueBlock getMultiLineValueBlock() {
		// Unlike the optional getters of the condition block, this child is required: a missing
		// value block is reported as an error instead of giving null, in line with the @NotNull
		// contract.
		return findNotNullChildByClass(TypoScriptMultiLineValueBlock.class);
	}

}
