/*
 * Contains further operations of its own type, so the tree nests as deep as the parentheses go. An
 * empty list ends the nesting.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2NumberOperationWithParenthesis extends PsiElement {

	@NotNull
	List<TypoScript2NumberOperationWithParenthesis> getNumberOperationWithParenthesisList();

}
