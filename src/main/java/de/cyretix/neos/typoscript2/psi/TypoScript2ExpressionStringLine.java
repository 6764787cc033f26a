/*
 * Gives a string expression as a non-null list of the string value lines it contains.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ExpressionStringLine extends PsiElement {

	@NotNull
	List<TypoScript2ValueStringLine> getValueStringLineList();

}
