/*
 * Pairs a property with its multi-line value block, declared non-null by getMultiLineValueBlock.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface TypoScriptPropertyAndMultiLineValueBlock extends PsiElement {

	@NotNull
	TypoScriptMultiLineValueBlock getMultiLineValueBlock();

}
