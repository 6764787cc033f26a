/*
 * Wraps an array access, which may hold further accesses; each level lists only those directly
 * inside it, and accept routes TypoScript2 visitors to visitValueArrayGetLine.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.neos.typoscript2.psi.TypoScript2ValueArrayGetLine;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for an array access; nested accesses are its children.
 */
public class TypoScript2ValueArrayGetLineImpl extends ASTWrapperPsiElement implements
		TypoScript2ValueArrayGetLine {

	public TypoScript2ValueArrayGetLineImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors take the generic path.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitValueArrayGetLine(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList() {
		// For a chained access, walk this list level by level; an access with nothing nested
		// returns an empty list, which ends the walk.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScript2ValueArrayGetLine.class);
	}

}
