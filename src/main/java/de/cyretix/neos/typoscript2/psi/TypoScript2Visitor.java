/*
 * Gives callers one visit method per TypoScript2 element kind; each element wrapper's accept calls
 * the matching method here when it is handed a TypoScript2Visitor. All defaults forward to
 * visitPsiElement and from there to the platform's visitElement, so a subclass overrides only the
 * kinds it cares about and still receives the rest through the generic path. The visitor does not
 * walk into children by itself; a caller that wants the whole tree must recurse or use a recursive
 * visitor.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor for the TypoScript2 PSI elements, with one visit method for each element interface; a
 * method that is not overridden hands the element on to visitPsiElement.
 */
public class TypoScript2Visitor extends PsiElementVisitor {

	/**
	 * Like every method below, this default does no work of its own; an override stops blocks from
	 * reaching visitPsiElement unless it calls super.
	 */
	public void visitBlock(@NotNull TypoScript2Block o) {
		visitPsiElement(o);
	}

	public void visitBlockInner(@NotNull TypoScript2BlockInner o) {
		visitPsiElement(o);
	}

	public void visitExpression(@NotNull TypoScript2Expression o) {
		visitPsiElement(o);
	}

	public void visitExpressionBooleanLine(@NotNull TypoScript2ExpressionBooleanLine o) {
		visitPsiElement(o);
	}

	public void visitExpressionConditionIf(@NotNull TypoScript2ExpressionConditionIf o) {
		visitPsiElement(o);
	}

	public void visitExpressionConditionInner(@NotNull TypoScript2ExpressionConditionInner o) {
		visitPsiElement(o);
	}

	public void visitExpressionConditionLine(@NotNull TypoScript2ExpressionConditionLine o) {
		visitPsiElement(o);
	}

	public void visitExpressionConditionValue(@NotNull TypoScript2ExpressionConditionValue o) {
		visitPsiElement(o);
	}

	public void visitExpressionNodeSelection(@NotNull TypoScript2ExpressionNodeSelection o) {
		visitPsiElement(o);
	}

	public void visitExpressionNumberLine(@NotNull TypoScript2ExpressionNumberLine o) {
		visitPsiElement(o);
	}

	public void visitExpressionStringLine(@NotNull TypoScript2ExpressionStringLine o) {
		visitPsiElement(o);
	}

	public void visitIncludeDefinition(@NotNull TypoScript2IncludeDefinition o) {
		visitPsiElement(o);
	}

	public void visitIncludeDefinitionResource(@NotNull TypoScript2IncludeDefinitionResource o) {
		visitPsiElement(o);
	}

	public void visitMetaPropertyLine(@NotNull TypoScript2MetaPropertyLine o) {
		visitPsiElement(o);
	}

	/**
	 * Multi-line comments arrive here as ordinary parsed elements, because the parser definition
	 * reports no comment tokens and the grammar builds them as nodes.
	 */
	public void visitMultiLineComment(@NotNull TypoScript2MultiLineComment o) {
		visitPsiElement(o);
	}

	public void visitNamespaceDefinition(@NotNull TypoScript2NamespaceDefinition o) {
		visitPsiElement(o);
	}

	/**
	 * Nested parenthesised groups are separate elements below this one; the default visit does not
	 * descend into them, so each level must be visited explicitly.
	 */
	public void visitNumberOperationWithParenthesis(@NotNull TypoScript2NumberOperationWithParenthesis o) {
		visitPsiElement(o);
	}

	public void visitProperty(@NotNull TypoScript2Property o) {
		visitPsiElement(o);
	}

	public void visitPropertyDeletion(@NotNull TypoScript2PropertyDeletion o) {
		visitPsiElement(o);
	}

	public void visitPrototypeLine(@NotNull TypoScript2PrototypeLine o) {
		visitPsiElement(o);
	}

	/**
	 * Array accesses can nest in the same way; each one reaches this method only when it is itself
	 * passed to accept.
	 */
	public void visitValueArrayGetLine(@NotNull TypoScript2ValueArrayGetLine o) {
		visitPsiElement(o);
	}

	public void visitValueArrayLine(@NotNull TypoScript2ValueArrayLine o) {
		visitPsiElement(o);
	}

	public void visitValueNamespaceAndObject(@NotNull TypoScript2ValueNamespaceAndObject o) {
		visitPsiElement(o);
	}

	public void visitValueStringLine(@NotNull TypoScript2ValueStringLine o) {
		visitPsiElement(o);
	}

	/**
	 * Every visit method above ends here, which hands the element on to the generic visit.
	 */
	public void visitPsiElement(@NotNull PsiElement o) {
		// Overriding this one method catches every TypoScript2 element whose specific visit method
		// is left at its default.
		visitElement(o);
	}
}
