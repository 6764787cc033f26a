/*
 * Wraps an array value whose entries may be string values, nested arrays or array accesses, each
 * kind listed separately from the direct children; accept routes TypoScript2 visitors to
 * visitValueArrayLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayGetLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2ValueStringLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for an array value.
 */
public class TypoScript2ValueArrayLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ValueArrayLine {

	public TypoScript2ValueArrayLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors are passed to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitValueArrayLine(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList() {
		// Accesses directly in this array, in source order, empty when there are none.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueArrayGetLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ValueArrayLine> getValueArrayLineList() {
		// Nested arrays are listed here but not their entries; call the same getters on each
		// nested array to go deeper.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueArrayLine.class);
	}

	@Override
	@NotNull
	public List<TypoScript2ValueStringLine> getValueStringLineList() {
		// String entries in source order; when kinds alternate, the order across the three lists
		// must be read from the children directly.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueStringLine.class);
	}

}
