/*
 * Wraps the AST node of a block's content so that code can read the statements inside a block by
 * kind. Each getter filters the direct children by PSI interface, so a nested block shows up in
 * getBlockList of its parent while its own statements do not. accept routes TypoScript2 visitors
 * to visitBlockInner.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2Block;
import de.cyretix.neos.typoscript2.psi.TypoScript2BlockInner;
import de.cyretix.neos.typoscript2.psi.TypoScript2IncludeDefinition;
import de.cyretix.neos.typoscript2.psi.TypoScript2MultiLineComment;
import de.cyretix.neos.typoscript2.psi.TypoScript2NamespaceDefinition;
import de.cyretix.neos.typoscript2.psi.TypoScript2Property;
import de.cyretix.neos.typoscript2.psi.TypoScript2PropertyDeletion;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the content of a block; each list getter reads only the direct children of
 * this node.
 */
public class TypoScript2BlockInnerImpl extends ASTWrapperPsiElement implements
		TypoScript2BlockInner {

	public TypoScript2BlockInnerImpl(ASTNode node) {
		super(node);
	}

	/**
	 * TypoScript2 visitors get the specific visit; any other visitor takes the base class path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitBlockInner(this);
		} else {
			// Plain platform visitors still see this node through the generic element visit.
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2Block> getBlockList() {
		// Lists come back in source order and are empty, not null, when the block holds none of
		// that kind.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2Block.class);
	}

	@Override
	@NotNull
	public List<TypoScript2IncludeDefinition> getIncludeDefinitionList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2IncludeDefinition.class);
	}

	@Override
	@NotNull
	public List<TypoScript2MultiLineComment> getMultiLineCommentList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2MultiLineComment.class);
	}

	@Override
	@NotNull
	public List<TypoScript2NamespaceDefinition> getNamespaceDefinitionList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2NamespaceDefinition.class);
	}

	@Override
	@NotNull
	public List<TypoScript2Property> getPropertyList() {
		// Properties and deletions are separate lists; to see statements in their written order,
		// walk the children instead of merging the lists.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2Property.class);
	}

	@Override
	@NotNull
	public List<TypoScript2PropertyDeletion> getPropertyDeletionList() {
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2PropertyDeletion.class);
	}

}
