/*
 * Pairs a property key with the block that follows it; getBlock hands over the nested block, which
 * is how callers go one level deeper into the tree.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptBlock;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndBlock;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a property key followed by its `{ ... }` block.
 */
public class TypoScriptPropertyAndBlockImpl extends ASTWrapperPsiElement implements
		TypoScriptPropertyAndBlock {

	public TypoScriptPropertyAndBlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Typed visitors get visitPropertyAndBlock; others go to the base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitPropertyAndBlock(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScriptBlock getBlock() {
		// The block is required: findNotNullChildByClass treats a missing child as an error
		// instead of returning null as a normal result, which matches the @NotNull contract.
		return findNotNullChildByClass(TypoScriptBlock.class);
	}

}
