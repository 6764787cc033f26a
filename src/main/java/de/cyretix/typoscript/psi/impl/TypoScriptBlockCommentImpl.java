/*
 * Wraps a block-comment AST node as PSI, sends TypoScript visitors to their own callback, and
 * gives access to the type annotation lines parsed inside the comment.
 */
package de.cyretix.typoscript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import de.cyretix.typoscript.psi.TypoScriptBlockComment;
import de.cyretix.typoscript.psi.TypoScriptTypeAnnotationLine;
import de.cyretix.typoscript.psi.TypoScriptVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PSI wrapper for a block comment, from its start to its stop token.
 */
public class TypoScriptBlockCommentImpl extends ASTWrapperPsiElement implements
		TypoScriptBlockComment {

	public TypoScriptBlockCommentImpl(ASTNode node) {
		super(node);
	}

	/**
	 * A TypoScriptVisitor gets visitBlockComment; any other visitor falls back to the base accept,
	 * which calls the generic element visit.
	 */
	public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof TypoScriptVisitor) {
			((TypoScriptVisitor) visitor).visitBlockComment(this);
		} else {
			super.accept(visitor);
		}
	}

	@Override
	@NotNull
	public List<TypoScriptTypeAnnotationLine> getTypeAnnotationLineList() {
		// Only direct children count, in source order; an annotation nested deeper is skipped, and
		// a comment with no annotations gives an empty list rather than null.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, TypoScriptTypeAnnotationLine.class);
	}

}
