/*
 * Wraps a property deletion and hands out the path parts that name what is deleted: the `@meta`
 * parts as a list and an optional prototype part; accept routes TypoScript2 visitors to
 * visitPropertyDeletion.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2MetaPropertyLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2PropertyDeletion;
import de.cyretix.neos.typoscript2.psi.TypoScript2PrototypeLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PSI wrapper for a property deletion; the prototype line is optional, so its getter may
 * return null.
 */
public class TypoScript2PropertyDeletionImpl extends ASTWrapperPsiElement implements
		TypoScript2PropertyDeletion {

	public TypoScript2PropertyDeletionImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors are handed to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitPropertyDeletion(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2MetaPropertyLine> getMetaPropertyLineList() {
		// Direct meta path parts in source order, empty when the deleted path has none.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2MetaPropertyLine.class);
	}

	@Override
	@Nullable
	public TypoScript2PrototypeLine getPrototypeLine() {
		// Only the first prototype part child is returned; null means the deleted path names no
		// prototype, so callers must check.
		return findChildByClass(TypoScript2PrototypeLine.class);
	}

}
