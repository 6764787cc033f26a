/*
 * Wraps a condition head line and lists the bracketed conditions directly under it, so a line with
 * two conditions gives a two-element entity list. Visitors of the TypoScript kind reach
 * visitConditionBlockHead.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.typoscript.psi.TypoScriptConditionBlockHead;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockHeadEntity;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the head line of a condition block.
 */
public class TypoScriptConditionBlockHeadImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlockHead {

	public TypoScriptConditionBlockHeadImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Uses the same dispatch as the other wrappers: typed visitors go to the specific callback,
	 * others to the base visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlockHead(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScriptConditionBlockHeadEntity> getConditionBlockHeadEntityList() {
		// Recomputed from the direct children on each call; an empty list means the parser
		// attached no entity to this head.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptConditionBlockHeadEntity.class);
	}

}
