/*
 * Wraps a type annotation found inside a comment; both comment wrappers list it through
 * getTypeAnnotationLineList, and it adds nothing but visitor routing.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptTypeAnnotationLine;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for an `@type` annotation inside a comment.
 */
public class TypoScriptTypeAnnotationLineImpl extends ASTWrapperPsiElement implements
		TypoScriptTypeAnnotationLine {

	public TypoScriptTypeAnnotationLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * A TypoScriptVisitor goes to visitTypeAnnotationLine; others use the base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitTypeAnnotationLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
