/*
 * Wraps a `prototype(...)` path part; it has no getters of its own, is found through a parent's
 * getter such as that of a property deletion, and routes TypoScript2 visitors to
 * visitPrototypeLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2PrototypeLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a `prototype(...)` path part.
 */
public class TypoScript2PrototypeLineImpl extends ASTWrapperPsiElement implements
		TypoScript2PrototypeLine {

	public TypoScript2PrototypeLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors go to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitPrototypeLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
