/*
 * Wraps an `@meta` property path; with no child getters it serves as a typed node that property
 * deletions list and that TypoScript2 visitors reach through visitMetaPropertyLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2MetaPropertyLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for an `@meta` property path.
 */
public class TypoScript2MetaPropertyLineImpl extends ASTWrapperPsiElement implements
		TypoScript2MetaPropertyLine {

	public TypoScript2MetaPropertyLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors are passed to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitMetaPropertyLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
