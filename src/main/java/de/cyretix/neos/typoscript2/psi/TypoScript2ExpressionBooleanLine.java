/*
 * Marks a boolean expression line; it has no child getters.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

public interface TypoScript2ExpressionBooleanLine extends PsiElement {

}
