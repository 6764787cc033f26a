/*
 * Gives a number expression as a list of parenthesised number operations, and these can nest
 * further.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionNumberLine extends PsiElement {

	@NotNull
	List<TypoScript2NumberOperationWithParenthesis> getNumberOperationWithParenthesisList();

}
