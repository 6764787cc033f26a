/*
 * Wraps an `include:` line and hands out the node of the resource path it names; accept routes
 * TypoScript2 visitors to visitIncludeDefinition.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2IncludeDefinition;
import de.cyretix.neos.typoscript2.psi.TypoScript2IncludeDefinitionResource;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PSI wrapper for an `include:` line.
 */
public class TypoScript2IncludeDefinitionImpl extends ASTWrapperPsiElement implements
		TypoScript2IncludeDefinition {

	public TypoScript2IncludeDefinitionImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors take the generic path of the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitIncludeDefinition(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@Nullable
	public TypoScript2IncludeDefinitionResource getIncludeDefinitionResource() {
		// Nullable, so an include line may lack a path node; callers must check before reading its
		// text, and only the first such child is returned.
		return findChildByClass(TypoScript2IncludeDefinitionResource.class);
	}

}
