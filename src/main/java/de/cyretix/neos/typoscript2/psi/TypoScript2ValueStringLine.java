/*
 * PSI type for a value-string-line node; it adds no methods to PsiElement.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

public interface TypoScript2ValueStringLine extends PsiElement {

}
