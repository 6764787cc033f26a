/*
 * Supplies breadcrumb labels and tooltips for TypoScript blocks in the editor, accepting only
 * property blocks, multi-line value blocks and condition blocks as crumbs. Labels are built from
 * the keyword and separator tokens that precede a block's body, or from a shortened condition
 * head. Tooltips resolve the element's full key path against the compared project tree when one is
 * cached in the shared static map. Otherwise they use a tree built from the current file alone,
 * and they show the matched entry's name and type.
 */
package de.cyretix.typoscript.editor.breadcrumb;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider;

import de.cyretix.common.configuration.Configuration;
import de.cyretix.typoscript.editor.utility.TypoScriptCommonKeyCompletionUtility;
import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;
import de.cyretix.typoscript.language.TypoScriptLanguage;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.psi.TypoScriptConditionBlock;
import de.cyretix.typoscript.psi.TypoScriptConditionBlockHead;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndBlock;
import de.cyretix.typoscript.psi.TypoScriptPropertyAndMultiLineValueBlock;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypoScriptBreadcrumbsInfoProvider extends BreadcrumbsInfoProvider {
	/**
	 * getLanguages
	 *
	 * @return Language[]
	 */
	public Language[] getLanguages() {
		// When the configuration flag is off, an empty array is returned, so the provider applies
		// to no language.
		if (Configuration.ENABLE_TYPOSCRIPT_BREADCRUMB) {
			return new Language[]{
				TypoScriptLanguage.INSTANCE
			};
		}

		return new Language[]{};
	}

	/**
	 * acceptElement
	 *
	 * @param psiElement PsiElement
	 *
	 * @return boolean
	 */
	public boolean acceptElement(@NotNull PsiElement psiElement) {
		//destinct the elements with keywords, these should be displayed
		return psiElement instanceof TypoScriptPropertyAndBlock
			|| psiElement instanceof TypoScriptPropertyAndMultiLineValueBlock
			|| psiElement instanceof TypoScriptConditionBlock;
	}

	/**
	 * getElementInfo
	 *
	 * @param psiElement PsiElement
	 *
	 * @return String
	 */
	@NotNull
	public String getElementInfo(@NotNull PsiElement psiElement) {
		String elementInfoString = "";

		//if the elements are keywords write the keyword in the breadcrumb
		if (psiElement instanceof TypoScriptPropertyAndBlock
			|| psiElement instanceof TypoScriptPropertyAndMultiLineValueBlock
		) {
			// Starts at the first child and walks its siblings in order, concatenating keyword and
			// keyword-separator text and skipping any other token. The walk stops when a block or
			// multi-line block node begins or when the siblings run out.
			ASTNode currentNode = psiElement.getFirstChild().getNode();
			IElementType currentNodeType = currentNode.getElementType();

			while (
				currentNode != null
					&& currentNodeType != TypoScriptTypes.BLOCK
					&& currentNodeType != TypoScriptTypes.MULTI_LINE_VALUE_BLOCK
			) {
				if (currentNodeType == TypoScriptTypes.KEYWORD) {
					elementInfoString += currentNode.getText();
				} else if (currentNodeType == TypoScriptTypes.KEYWORD_SEPARATOR) {
					elementInfoString += currentNode.getText();
				}

				currentNode = currentNode.getTreeNext();
				if (currentNode != null) {
					currentNodeType = currentNode.getElementType();
				}
			}
		} else if (psiElement instanceof TypoScriptConditionBlock) {
			for (PsiElement childElement : psiElement.getChildren()) {
				if (childElement instanceof TypoScriptConditionBlockHead) {
					elementInfoString = childElement.getText();

					//shorten conditions longer than 30 characters
					if (elementInfoString.length() > 30) {
						// Keeps the first 27 characters and appends three dots, so a 40-character
						// head becomes a 30-character label, while a head of exactly 30 stays
						// whole.
						elementInfoString = elementInfoString.substring(0, 27) + "...";
					}

					break;
				}
			}
		}

		return elementInfoString;
	}

	/**
	 * getElementTooltip
	 *
	 * @param psiElement PsiElement
	 *
	 * @return String
	 */
	@Nullable
	public String getElementTooltip(@NotNull PsiElement psiElement) {
		String elementTooltipString = "";

		if (psiElement instanceof TypoScriptPropertyAndBlock) {
			ASTNode currentNode = psiElement.getNode();

			ASTNode currentChildNode = currentNode.getFirstChildNode();
			IElementType currentNodeType = currentChildNode.getElementType();
			ASTNode lastKeywordNode = null;

			// Only the last keyword before the block body is kept, and it anchors the path lookup
			// below.
			while (currentChildNode != null && currentNodeType != TypoScriptTypes.BLOCK) {
				if (currentNodeType == TypoScriptTypes.KEYWORD) {
					lastKeywordNode = currentChildNode;
				}

				currentChildNode = currentChildNode.getTreeNext();
				if (currentChildNode != null) {
					currentNodeType = currentChildNode.getElementType();
				}
			}

			if (lastKeywordNode != null) {
				// Builds the full key path leading to the last keyword, then appends the keyword
				// itself after a dot unless that path is empty.
				String fullKeyPath = TypoScriptCommonKeyCompletionUtility.getFullKeyPath(currentNode, lastKeywordNode, true);
				fullKeyPath += (fullKeyPath.isEmpty() ? "" : ".") + lastKeywordNode.getText();

				HashMap<String, Leaf> typoScriptProjectTree = null;

				//check global project tree
				if (TypoScriptFileTreeUtility.fileTrees.containsKey(TypoScriptFileTreeUtility.ALL_COMPARED_FILE_TREES_KEY)) {
					typoScriptProjectTree = TypoScriptFileTreeUtility.fileTrees.get(TypoScriptFileTreeUtility.ALL_COMPARED_FILE_TREES_KEY);
				} else {//if none exists, get only the current file
					ASTNode rootNode = psiElement.getContainingFile().getFirstChild().getNode();
					//create filetree for current file
					typoScriptProjectTree = TypoScriptFileTreeUtility.createTypoScriptTreeOfFile(rootNode, -1, null, true);
				}

				Leaf currentLeaf = null;

				// The path is split at every dot with no escape handling; the first chunk looks up
				// a root entry and each later chunk looks up a child of the previous entry.
				String[] pathChunks = fullKeyPath.split("\\.");
				int count = 0;
				for (String currentChunk : pathChunks) {
					if (count == 0) {
						currentLeaf = typoScriptProjectTree.get(currentChunk);

						if (currentLeaf == null) {
							break;
						}
					} else {
						// An entry with no children ends the walk with no match unless it has a
						// copy path, in which case solveLeafCopy is applied to the tree before the
						// child lookup.
						if (currentLeaf.getLeafSize() <= 0) {
							if (currentLeaf.getCopyPath().isEmpty()) {
								currentLeaf = null;
								break;
							} else {
								typoScriptProjectTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, typoScriptProjectTree, 0);
							}
						}

						currentLeaf = currentLeaf.getLeafs().get(currentChunk);

						if (currentLeaf == null) {
							break;
						}
					}
					count++;
				}

				// The tooltip stays empty when any chunk is missing from the tree.
				if (currentLeaf != null) {
					elementTooltipString += "Name: " + currentLeaf.getName();
					elementTooltipString += "\n";
					elementTooltipString += "Type: " + currentLeaf.getType();
				}
			}
		} else if (psiElement instanceof TypoScriptConditionBlock) {
			for (PsiElement childElement : psiElement.getChildren()) {
				if (childElement instanceof TypoScriptConditionBlockHead) {
					// Condition tooltips show the full head text, without the shortening applied
					// to the label.
					elementTooltipString = "Condition:\n" + childElement.getText();
					break;
				}
			}
		}

		return elementTooltipString;
	}
}
