/*
 * Gives the entities of one condition head as a list declared non-null.
 */
package de.cyretix.typoscript.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScriptConditionBlockHead extends PsiElement {

	@NotNull
	List<TypoScriptConditionBlockHeadEntity> getConditionBlockHeadEntityList();

}
