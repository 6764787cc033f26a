package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor for the TypoScript PSI elements, with one visit method for each element interface; a
 * method that is not overridden hands the element on to visitPsiElement.
 */
public class TypoScriptVisitor extends PsiElementVisitor {

	/**
	 * Overriding one of these methods replaces the hand-on to visitPsiElement; call super to keep
	 * the generic visit as well.
	 */
	public void visitBlock(@NotNull TypoScriptBlock o) {
		visitPsiElement(o);
	}

	public void visitBlockComment(@NotNull TypoScriptBlockComment o) {
		visitPsiElement(o);
	}

	public void visitCommentLine(@NotNull TypoScriptCommentLine o) {
		visitPsiElement(o);
	}

	public void visitConditionBlock(@NotNull TypoScriptConditionBlock o) {
		visitPsiElement(o);
	}

	public void visitConditionBlockElse(@NotNull TypoScriptConditionBlockElse o) {
		visitPsiElement(o);
	}

	public void visitConditionBlockEnd(@NotNull TypoScriptConditionBlockEnd o) {
		visitPsiElement(o);
	}

	public void visitConditionBlockGlobal(@NotNull TypoScriptConditionBlockGlobal o) {
		visitPsiElement(o);
	}

	public void visitConditionBlockHead(@NotNull TypoScriptConditionBlockHead o) {
		visitPsiElement(o);
	}

	public void visitConditionBlockHeadEntity(@NotNull TypoScriptConditionBlockHeadEntity o) {
		visitPsiElement(o);
	}

	public void visitIncludeTypoScriptLine(@NotNull TypoScriptIncludeTypoScriptLine o) {
		visitPsiElement(o);
	}

	public void visitMultiLineValueBlock(@NotNull TypoScriptMultiLineValueBlock o) {
		visitPsiElement(o);
	}

	public void visitProperty(@NotNull TypoScriptProperty o) {
		visitPsiElement(o);
	}

	public void visitPropertyAndBlock(@NotNull TypoScriptPropertyAndBlock o) {
		visitPsiElement(o);
	}

	public void visitPropertyAndMultiLineValueBlock(@NotNull TypoScriptPropertyAndMultiLineValueBlock o) {
		visitPsiElement(o);
	}

	public void visitTypeAnnotationLine(@NotNull TypoScriptTypeAnnotationLine o) {
		visitPsiElement(o);
	}

	/**
	 * Every visit method above ends here, which hands the element on to the generic visit.
	 */
	public void visitPsiElement(@NotNull PsiElement o) {
		// Ending in visitElement means a visitor that overrides only visitElement still sees every
		// TypoScript element.
		visitElement(o);
	}
}
