/*
 * Wraps a multi-line comment as a parsed element, since the parser definition reports no comment
 * tokens; block contents list these nodes, and visitors reach them through visitMultiLineComment.
 */
package de.cyretix.neos.typoscript2.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import de.cyretix.neos.typoscript2.psi.TypoScript2MultiLineComment;
import de.cyretix.neos.typoscript2.psi.TypoScript2Visitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a multi-line comment.
 */
public class TypoScript2MultiLineCommentImpl extends ASTWrapperPsiElement implements
		TypoScript2MultiLineComment {

	public TypoScript2MultiLineCommentImpl(ASTNode node) {
		super(node);
	}

	/**
	 * Other visitors are passed to the base class.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScript2Visitor) {
			((TypoScript2Visitor) visitor).visitMultiLineComment(this);
		} else {
			super.accept(visitor);
		}
	}

}
