/*
 * Node for one entity inside a condition head; no accessors.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

public interface TypoScriptConditionBlockHeadEntity extends PsiElement {

}
