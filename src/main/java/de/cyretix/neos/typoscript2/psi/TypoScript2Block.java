/*
 * Gives a block's parsed parts: its meta-property and prototype lines, plus one required inner
 * body that holds the nested content.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2Block extends PsiElement {

	@NotNull
	List<TypoScript2MetaPropertyLine> getMetaPropertyLineList();

	@NotNull
	List<TypoScript2PrototypeLine> getPrototypeLineList();

	@NotNull
	TypoScript2BlockInner getBlockInner();

}
