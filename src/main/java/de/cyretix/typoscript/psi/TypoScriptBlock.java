/*
 * Exposes the nodes a block holds, grouped by kind: block comments, comment lines, plain
 * properties, properties with nested blocks, and properties with multi-line values. Each list is
 * declared non-null.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScriptBlock extends PsiElement {

	@NotNull
	List<TypoScriptBlockComment> getBlockCommentList();

	@NotNull
	List<TypoScriptCommentLine> getCommentLineList();

	@NotNull
	List<TypoScriptProperty> getPropertyList();

	@NotNull
	List<TypoScriptPropertyAndBlock> getPropertyAndBlockList();

	@NotNull
	List<TypoScriptPropertyAndMultiLineValueBlock> getPropertyAndMultiLineValueBlockList();

}
