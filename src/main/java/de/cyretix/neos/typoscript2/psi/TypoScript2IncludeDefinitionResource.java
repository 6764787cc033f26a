/*
 * Marks the resource part of an include; it has no child getters.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

public interface TypoScript2IncludeDefinitionResource extends PsiElement {

}
