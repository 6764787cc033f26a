/*
 * Models a condition block: its head entries, its optional else, end and global markers (each may
 * be null), and the body it holds, namely comments, include lines and the three property forms, as
 * lists declared non-null. Heads are a list, so several may appear.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypoScriptConditionBlock extends PsiElement {

	@NotNull
	List<TypoScriptBlockComment> getBlockCommentList();

	@NotNull
	List<TypoScriptCommentLine> getCommentLineList();

	@Nullable
	TypoScriptConditionBlockElse getConditionBlockElse();

	@Nullable
	TypoScriptConditionBlockEnd getConditionBlockEnd();

	@Nullable
	TypoScriptConditionBlockGlobal getConditionBlockGlobal();

	@NotNull
	List<TypoScriptConditionBlockHead> getConditionBlockHeadList();

	@NotNull
	List<TypoScriptIncludeTypoScriptLine> getIncludeTypoScriptLineList();

	@NotNull
	List<TypoScriptProperty> getPropertyList();

	@NotNull
	List<TypoScriptPropertyAndBlock> getPropertyAndBlockList();

	@NotNull
	List<TypoScriptPropertyAndMultiLineValueBlock> getPropertyAndMultiLineValueBlockList();

}
