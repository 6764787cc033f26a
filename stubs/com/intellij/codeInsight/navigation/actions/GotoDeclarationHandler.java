/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getGotoDeclarationTargets(elementAtCaret, caretOffset, editor).
 */
package com.intellij.codeInsight.navigation.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

/**
 * Supplies the targets of Go to Declaration.
 */
public interface GotoDeclarationHandler {
	/**
	 * @param sourceElement The element at the caret
	 * @param offset        The caret offset
	 * @param editor        The editor
	 * @return The targets, or null
	 */
	PsiElement[] getGotoDeclarationTargets(PsiElement sourceElement, int offset, Editor editor);

	/**
	 * @param context The data context of the action
	 * @return The text of the action, or null for the default
	 */
	String getActionText(DataContext context);
}
