/*
 * Wraps a parsed string-value node of a TypoScript 2 tree as a PSI element. It routes visitors to
 * the language's own visit method when they support it.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ValueStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a quoted string value.
 */
public class TypoScript2ValueStringLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ValueStringLine {

	public TypoScript2ValueStringLineImpl(ASTNode node) {
		super(node);
	}

	public void accept(@NotNull PsiElementVisitor visitor) {
		// A TypoScript2Visitor gets the typed visitValueStringLine callback; any other visitor
		// falls back to the base class, so plain platform visitors still reach the node.
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitValueStringLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
