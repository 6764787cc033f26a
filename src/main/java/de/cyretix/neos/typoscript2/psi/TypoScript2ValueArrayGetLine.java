/*
 * PSI view of a value-array-get-line node, listing its nested nodes of the same kind.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ValueArrayGetLine extends PsiElement {

    @NotNull
    List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList();

}
