/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: as DocumentationProvider.
 */
package com.intellij.lang.documentation;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

/**
 * A documentation provider that answers nothing until a subclass overrides a method.
 */
public abstract class AbstractDocumentationProvider implements DocumentationProvider {
	@Override
	public String generateDoc(PsiElement element, PsiElement originalElement) {
		return null;
	}

	@Override
	public PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
		return null;
	}

	@Override
	public PsiElement getCustomDocumentationElement(Editor editor, PsiFile file, PsiElement contextElement) {
		return null;
	}
}
