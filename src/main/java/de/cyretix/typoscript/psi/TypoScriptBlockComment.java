/*
 * Gives a block comment's type annotation lines as a list declared non-null.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScriptBlockComment extends PsiElement {

	@NotNull
	List<TypoScriptTypeAnnotationLine> getTypeAnnotationLineList();

}
