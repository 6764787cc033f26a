/*
 * Describes a property through its meta-property and prototype lines plus optional value parts: a
 * nested body, an expression, an array line, an array get line, a namespace-and-object value or a
 * string line. Only the two lists are guaranteed non-null, and any single-value getter can return
 * null.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypoScript2Property extends PsiElement {

	@NotNull
	List<TypoScript2MetaPropertyLine> getMetaPropertyLineList();

	@NotNull
	List<TypoScript2PrototypeLine> getPrototypeLineList();

	@Nullable
	TypoScript2BlockInner getBlockInner();

	@Nullable
	TypoScript2Expression getExpression();

	@Nullable
	TypoScript2ValueArrayGetLine getValueArrayGetLine();

	@Nullable
	TypoScript2ValueArrayLine getValueArrayLine();

	@Nullable
	TypoScript2ValueNamespaceAndObject getValueNamespaceAndObject();

	@Nullable
	TypoScript2ValueStringLine getValueStringLine();

}
