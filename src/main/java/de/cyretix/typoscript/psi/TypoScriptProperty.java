/*
 * Node for a single property line; it declares no accessors.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

public interface TypoScriptProperty extends PsiElement {

}
