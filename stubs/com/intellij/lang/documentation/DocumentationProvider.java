/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: quick documentation at the caret is generateDoc(getCustomDocumentationElement(editor, file,
 * elementAtCaret) or elementAtCaret, elementAtCaret); for a selected completion item it is
 * generateDoc(getDocumentationElementForLookupItem(psiManager, item.getObject(), elementAtCaret), elementAtCaret).
 */
package com.intellij.lang.documentation;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

/**
 * Supplies quick documentation.
 */
public interface DocumentationProvider {
	/**
	 * @param element         The element to document
	 * @param originalElement The element under the caret
	 * @return The documentation as HTML, or null
	 */
	String generateDoc(PsiElement element, PsiElement originalElement);

	/**
	 * @param psiManager The PSI manager
	 * @param object     The object of the selected lookup item
	 * @param element    The element at the caret
	 * @return The element to document for the item, or null
	 */
	PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element);

	/**
	 * @param editor         The editor
	 * @param file           The file in the editor
	 * @param contextElement The element the host found at the caret
	 * @return The element to document, or null to let the host choose
	 */
	PsiElement getCustomDocumentationElement(Editor editor, PsiFile file, PsiElement contextElement);
}
