/*
 * PSI element for a TypoScript2 block node. It wraps the parser's AST node and sends
 * language-aware visitors to the block-specific callback. It exposes the block's inner body and
 * its meta-property and prototype lines as typed children, looked up directly under this node.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2Block;
import de.cyretix.neos.typoscript2.psi.TypoScript2BlockInner;
import de.cyretix.neos.typoscript2.psi.TypoScript2MetaPropertyLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2PrototypeLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TypoScript2BlockImpl extends ASTWrapperPsiElement implements TypoScript2Block {

	public TypoScript2BlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * TypoScript2 visitors get visitBlock, and any other visitor falls back to the generic element
	 * visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitBlock(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public TypoScript2BlockInner getBlockInner() {
		// The inner body is treated as mandatory, and only direct children are searched, not
		// deeper descendants.
		return findNotNullChildByClass(TypoScript2BlockInner.class);
	}

	@Override
	@NotNull
	public List<TypoScript2MetaPropertyLine> getMetaPropertyLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2MetaPropertyLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2PrototypeLine> getPrototypeLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2PrototypeLine.class);
	}

}
