/*
 * Marks a prototype line; blocks, properties and deletions each refer to these.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

public interface TypoScript2PrototypeLine extends PsiElement {

}
