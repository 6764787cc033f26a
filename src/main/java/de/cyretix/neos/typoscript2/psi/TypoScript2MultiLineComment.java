/*
 * Marks a multi-line comment that appears among a block body's children.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

public interface TypoScript2MultiLineComment extends PsiElement {

}
