/*
 * Wraps a brace-delimited block node and gives typed, read-only views of its direct children. Each
 * getter scans the children again on every call, so results always match the current tree and
 * nothing is cached. TypoScriptVisitor instances are routed to visitBlock.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.typoscript.psi.TypoScriptBlock;
import de.cyretix.typoscript.psi.TypoScriptBlockComment;
import de.cyretix.typoscript.psi.TypoScriptCommentLine;
import de.cyretix.typoscript.psi.TypoScriptProperty;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndBlock;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a `{ ... }` block; each list getter reads only the direct children of this node.
 */
public class TypoScriptBlockImpl extends ASTWrapperPsiElement implements TypoScriptBlock {

	public TypoScriptBlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * A TypoScriptVisitor that does not override visitBlock still reaches visitElement through
	 * visitPsiElement, so by default both branches end in the same generic visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitBlock(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScriptBlockComment> getBlockCommentList() {
		// Block comments and comment lines are separate child types, so a caller that wants every
		// comment must merge this list with getCommentLineList.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptBlockComment.class);
	}

	@Override
	@NotNull
	public List<TypoScriptCommentLine> getCommentLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptCommentLine.class);
	}

	@Override
	@NotNull
	public List<TypoScriptProperty> getPropertyList() {
		// Plain property lines only; a key with its own block or multi-line value is a different
		// child type and appears in one of the two lists below instead.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptProperty.class);
	}

	@Override
	@NotNull
	public List<TypoScriptPropertyAndBlock> getPropertyAndBlockList() {
		// Nested blocks are not flattened: a property inside an inner block is found only through
		// that child's getBlock, one level at a time.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptPropertyAndBlock.class);
	}

	@Override
	@NotNull
	public List<TypoScriptPropertyAndMultiLineValueBlock> getPropertyAndMultiLineValueBlockList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptPropertyAndMultiLineValueBlock.class);
	}

}
