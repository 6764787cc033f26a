/*
 * Wraps one property line and has no child accessors, so its key, operator and value must be read
 * from the underlying node; its only behavior is sending a TypoScriptVisitor to visitProperty.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.typoscript.psi.TypoScriptProperty;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a property line: an assignment, copy, deletion or function.
 */
public class TypoScriptPropertyImpl extends ASTWrapperPsiElement implements TypoScriptProperty {

	public TypoScriptPropertyImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Non-TypoScript visitors take the base accept path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitProperty(this);
		} else {
			super.accept(visitor);
		}
	}

}
