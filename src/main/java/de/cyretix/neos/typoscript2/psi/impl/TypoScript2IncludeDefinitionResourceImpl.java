/*
 * Wraps the resource path of an `include:` line; it has no child getters, so its text is read
 * through the generic PSI methods, and it routes TypoScript2 visitors to
 * visitIncludeDefinitionResource.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2IncludeDefinitionResource;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for the resource path of an `include:` line.
 */
public class TypoScript2IncludeDefinitionResourceImpl extends ASTWrapperPsiElement implements
		TypoScript2IncludeDefinitionResource {

	public TypoScript2IncludeDefinitionResourceImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Plain visitors reach it through the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitIncludeDefinitionResource(this);
		} else {
			super.accept(visitor);
		}
	}

}
