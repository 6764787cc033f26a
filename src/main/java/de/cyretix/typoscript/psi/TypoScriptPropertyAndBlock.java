/*
 * Pairs a property with its block, which getBlock declares non-null.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface TypoScriptPropertyAndBlock extends PsiElement {

	@NotNull
	TypoScriptBlock getBlock();

}
