/*
 * PSI view of a namespace-and-object value with at most one array-get-line child, which may be
 * null.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface TypoScript2ValueNamespaceAndObject extends PsiElement {

    @Nullable
    TypoScript2ValueArrayGetLine getValueArrayGetLine();

}
