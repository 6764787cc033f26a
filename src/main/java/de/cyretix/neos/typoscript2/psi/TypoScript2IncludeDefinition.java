/*
 * Holds an include's resource, which can be null when none was parsed.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface TypoScript2IncludeDefinition extends PsiElement {

	@Nullable
	TypoScript2IncludeDefinitionResource getIncludeDefinitionResource();

}
