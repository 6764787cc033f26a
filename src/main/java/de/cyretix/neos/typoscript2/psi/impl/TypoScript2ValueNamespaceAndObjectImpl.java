/*
 * Wraps a namespace and object value and hands out the array access that may follow it; accept
 * routes TypoScript2 visitors to visitValueNamespaceAndObject.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayGetLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueNamespaceAndObject;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PSI wrapper for a namespace and object value.
 */
public class TypoScript2ValueNamespaceAndObjectImpl extends ASTWrapperPsiElement implements
		TypoScript2ValueNamespaceAndObject {

	public TypoScript2ValueNamespaceAndObjectImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors take the base class path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitValueNamespaceAndObject(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@Nullable
	public TypoScript2ValueArrayGetLine getValueArrayGetLine() {
		// Takes the first direct array-access child, or null when the value has none; deeper
		// accesses hang under that one and come from its own list getter.
		return findChildByClass(TypoScript2ValueArrayGetLine.class);
	}

}
