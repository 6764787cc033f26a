/*
 * Wraps a whole condition block and gives access to its direct children by type. Heads, comments,
 * includes and the three property forms come back as lists, while the else, end and global markers
 * come back as single values that may be null. Every getter queries the current children on each
 * call without caching. Content inside nested blocks is reached only by descending through the
 * returned property-and-block elements.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.typoscript.psi.TypoScriptBlockComment;
import de.cyretix.typoscript.psi.TypoScriptCommentLine;
import de.cyretix.typoscript.psi.TypoScriptConditionBlock;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockElse;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockEnd;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockGlobal;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockHead;
import de.cyretix.typoscript.psi.TypoScriptIncludeTypoScriptLine;
import de.cyretix.typoscript.psi.TypoScriptProperty;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndBlock;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PSI wrapper for a condition block from its first head up to `[END]` or `[GLOBAL]`; the
 * else, end and global parts are optional, so their getters may return null.
 */
public class TypoScriptConditionBlockImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlock {

	public TypoScriptConditionBlockImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Generic visitors skip the typed callback and reach visitElement directly.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlock(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScriptBlockComment> getBlockCommentList() {
		// Comments are split across two lists, block comments here and single lines in
		// getCommentLineList, so collecting all comments needs both.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptBlockComment.class);
	}

	@Override
	@NotNull
	public List<TypoScriptCommentLine> getCommentLineList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptCommentLine.class);
	}

	@Override
	@Nullable
	public TypoScriptConditionBlockElse getConditionBlockElse() {
		// findChildByClass returns the first direct child of that class, or null, so a block
		// without an else part gives null; if there is more than one, only the first is returned.
		return findChildByClass(TypoScriptConditionBlockElse.class);
	}

	@Override
	@Nullable
	public TypoScriptConditionBlockEnd getConditionBlockEnd() {
		// The end and global markers are looked up separately; a caller deciding how the block
		// closes must check both for null, since either one may be absent.
		return findChildByClass(TypoScriptConditionBlockEnd.class);
	}

	@Override
	@Nullable
	public TypoScriptConditionBlockGlobal getConditionBlockGlobal() {
		return findChildByClass(TypoScriptConditionBlockGlobal.class);
	}

	@Override
	@NotNull
	public List<TypoScriptConditionBlockHead> getConditionBlockHeadList() {
		// Returns a list rather than a single head because the block runs from its first head on;
		// the order follows the source.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptConditionBlockHead.class);
	}

	@Override
	@NotNull
	public List<TypoScriptIncludeTypoScriptLine> getIncludeTypoScriptLineList() {
		// Covers only includes directly inside this block; an include nested in a child block is
		// not found here.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptIncludeTypoScriptLine.class);
	}

	@Override
	@NotNull
	public List<TypoScriptProperty> getPropertyList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptProperty.class);
	}

	@Override
	@NotNull
	public List<TypoScriptPropertyAndBlock> getPropertyAndBlockList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptPropertyAndBlock.class);
	}

	@Override
	@NotNull
	public List<TypoScriptPropertyAndMultiLineValueBlock> getPropertyAndMultiLineValueBlockList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptPropertyAndMultiLineValueBlock.class);
	}

}
