/*
 * Wraps an include directive line; it has no child accessors and only routes visitors, so the
 * included path must be read from the underlying node.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptIncludeTypoScriptLine;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for an `<INCLUDE_TYPOSCRIPT: ...>` line.
 */
public class TypoScriptIncludeTypoScriptLineImpl extends ASTWrapperPsiElement implements
		TypoScriptIncludeTypoScriptLine {

	public TypoScriptIncludeTypoScriptLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * A TypoScriptVisitor goes to visitIncludeTypoScriptLine, and others go to the base accept.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitIncludeTypoScriptLine(this);
		} else {
			super.accept(visitor);
		}
	}

}
