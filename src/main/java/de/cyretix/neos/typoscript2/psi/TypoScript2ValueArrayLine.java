/*
 * PSI view of a value-array-line node, giving typed lists of its array-get-line, array-line and
 * string-line children, each annotated @NotNull rather than nullable.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2ValueArrayLine extends PsiElement {

    @NotNull
    List<TypoScript2ValueArrayGetLine> getValueArrayGetLineList();

    @NotNull
    List<TypoScript2ValueArrayLine> getValueArrayLineList();

    @NotNull
    List<TypoScript2ValueStringLine> getValueStringLineList();

}
