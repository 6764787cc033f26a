/*
 * Wraps one bracketed condition within a head line and adds only visitor routing; callers collect
 * these through the head's getConditionBlockHeadEntityList, which returns them in source order.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptConditionBlockHeadEntity;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for one `[...]` condition of a head line.
 */
public class TypoScriptConditionBlockHeadEntityImpl extends ASTWrapperPsiElement implements
		TypoScriptConditionBlockHeadEntity {

	public TypoScriptConditionBlockHeadEntityImpl(ASTNode node) {
		super(node);
	}

	/**
	 * The instanceof check sends typed visitors to visitConditionBlockHeadEntity, and all others
	 * to the base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitConditionBlockHeadEntity(this);
		} else {
			super.accept(visitor);
		}
	}

}
