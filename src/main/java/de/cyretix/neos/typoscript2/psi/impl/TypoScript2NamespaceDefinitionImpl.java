/*
 * Wraps a `namespace:` line; it offers no getters of its own, block contents list it among their
 * statements, and TypoScript2 visitors reach it through visitNamespaceDefinition.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2NamespaceDefinition;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a `namespace:` line.
 */
public class TypoScript2NamespaceDefinitionImpl extends ASTWrapperPsiElement implements
		TypoScript2NamespaceDefinition {

	public TypoScript2NamespaceDefinitionImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors go to the base class for the generic visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitNamespaceDefinition(this);
		} else {
			super.accept(visitor);
		}
	}

}
