/*
 * Identifies what a deletion removes through its meta-property lines and an optional prototype
 * line, which is null when absent.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypoScript2PropertyDeletion extends PsiElement {

	@NotNull
	List<TypoScript2MetaPropertyLine> getMetaPropertyLineList();

	@Nullable
	TypoScript2PrototypeLine getPrototypeLine();

}
