/*
 * Holds the body of a block or property and gives each kind of child as its own list: nested
 * blocks, includes, multi-line comments, namespace definitions, properties and deletions. No list
 * is null, so an empty list means that kind is absent.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypoScript2BlockInner extends PsiElement {

	@NotNull
	List<TypoScript2Block> getBlockList();

	@NotNull
	List<TypoScript2IncludeDefinition> getIncludeDefinitionList();

	@NotNull
	List<TypoScript2MultiLineComment> getMultiLineCommentList();

	@NotNull
	List<TypoScript2NamespaceDefinition> getNamespaceDefinitionList();

	@NotNull
	List<TypoScript2Property> getPropertyList();

	@NotNull
	List<TypoScript2PropertyDeletion> getPropertyDeletionList();

}
