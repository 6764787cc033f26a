package de.cyretix.typoscript.editor.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import de.cyretix.typoscript.Constants;
import de.cyretix.typoscript.editor.utility.TypoScriptCommonKeyCompletionUtility;
import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.models.TsRefPropertyNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypoScriptCommonKeyCompletion {
	/**
	 * The calling class
	 */
	protected final CompletionProvider<CompletionParameters> CALLING_CLASS;

	/**
	 * The Utility class to get all file trees of the current, included and computed files
	 */
	protected final TypoScriptFileTreeUtility TYPO_SCRIPT_FILE_TREE_UTILITY;

	/**
	 * The constructor of this class
	 *
	 * @param callingClass The calling top class
	 */
	public TypoScriptCommonKeyCompletion(CompletionProvider<CompletionParameters> callingClass, @NotNull PsiFile currentFile, @NotNull Project project) {
		// A new file tree utility per instance, so trees are built for this file and project only.
		this.CALLING_CLASS = callingClass;

		this.TYPO_SCRIPT_FILE_TREE_UTILITY = new TypoScriptFileTreeUtility(currentFile, project);
	}

	/**
	 * Returns the KeyValues to a KeyValue part
	 *
	 * @param currentNode The current node of the PsiElement
	 *
	 * @return All possible completion-suggestions to the current position
	 */
	public ArrayList<LookupElement> getAllCompletionsForTheCurrentPosition(@NotNull ASTNode currentNode) {
		ArrayList<LookupElement> keyLookupElements = new ArrayList<>();

		ASTNode parentNode = currentNode.getTreeParent();
		//create filetree for current file
		this.TYPO_SCRIPT_FILE_TREE_UTILITY.createFileTreeForCurrentFile(currentNode, false);

		HashMap<String, Leaf> allCompareFileTree = TYPO_SCRIPT_FILE_TREE_UTILITY.compareAllFileTreesIntoOne(currentNode);

		String fullKeyPath = "";

		// The provider type picks the path builder; any other caller keeps an empty path, which
		// leads to the root listing below.
		if (this.CALLING_CLASS instanceof TypoScriptKeyCompletionProvider) {
			fullKeyPath = TypoScriptCommonKeyCompletionUtility.getFullKeyPath(parentNode, currentNode, true);
		} else if (this.CALLING_CLASS instanceof TypoScriptKeyValueCompletionProvider) {
			fullKeyPath = TypoScriptCommonKeyCompletionUtility.getFullKeyValuePath(parentNode, currentNode);
		}

		Leaf currentLeaf = null;
		String parentType = "";

		// splits at dots that are not escaped by an odd number of backslashes
		String regex = "(?<!(?<!\\\\)\\\\(\\\\{2}){0,1000000000})" + Pattern.quote(".");

		String[] pathChunks = fullKeyPath.split(regex);
		int count = 0;
		for (String currentChunk : pathChunks) {
			if (count == 0) {
				currentLeaf = allCompareFileTree.get(currentChunk);

				if (currentLeaf == null) {
					break;
				}
			} else {
				// Records the type of the last resolved parent, falling back to its annotated
				// type, for the reference lookup after the loop.
				parentType = currentLeaf.getType();

				if (parentType.isEmpty()) {
					parentType = currentLeaf.getAnnotatedType();
				}

				// A childless leaf can only be descended after its copy source is resolved;
				// without a copy path the lookup fails here.
				if (currentLeaf.getLeafSize() <= 0) {
					if (currentLeaf.getCopyPath().isEmpty()) {
						currentLeaf = null;
						break;
					} else {
						allCompareFileTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, allCompareFileTree, 0);
					}
				}

				currentLeaf = currentLeaf.getLeafs().get(currentChunk);

				if (currentLeaf == null) {
					break;
				}
			}
			count++;
		}

		String currentLeafType = "";
		String currentLeafAnnotatedType = "";

		//if there is the current leaf defined, just get all its child elements
		if (currentLeaf != null) {
			allCompareFileTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, allCompareFileTree, 0);

			currentLeafType = currentLeaf.getType();
			currentLeafAnnotatedType = currentLeaf.getAnnotatedType();
			keyLookupElements = addLeafChildrenToKeyLookupElements(currentLeaf, keyLookupElements, "");
		} else if (this.CALLING_CLASS instanceof TypoScriptKeyValueCompletionProvider) {
			String fullKeyPathTilEquality = TypoScriptCommonKeyCompletionUtility.getFullKeyPath(parentNode, currentNode, false);
			String[] pathChunksTilEquality = fullKeyPathTilEquality.split(regex);
			int equalityCounter = 0;
			for (String currentKeyPathChunk : pathChunksTilEquality) {
				if (equalityCounter == 0) {
					currentLeaf = allCompareFileTree.get(currentKeyPathChunk);

					if (currentLeaf == null) {
						break;
					}
				} else {
					if (currentLeaf.getLeafSize() <= 0) {
						if (currentLeaf.getCopyPath().isEmpty()) {
							currentLeaf = null;
							break;
						} else {
							allCompareFileTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, allCompareFileTree, 0);
						}
					}

					currentLeaf = currentLeaf.getLeafs().get(currentKeyPathChunk);

					if (currentLeaf == null) {
						break;
					}
				}
				equalityCounter++;
			}

			//if there is the current leaf defined, just get all its child elements
			if (currentLeaf != null) {
				allCompareFileTree = TypoScriptFileTreeUtility.solveLeafCopy(currentLeaf, allCompareFileTree, 0);
				keyLookupElements = addLeafChildrenToKeyLookupElements(currentLeaf, keyLookupElements, ".");
			}
		}

		if (!parentType.isEmpty() && currentLeafType.isEmpty()) {
			// Walks the reference from parentType: each chunk after the first is looked up as a
			// property of the previous type, and once a lookup yields an empty type the next chunk
			// starts again from parentType.
			for (int i = 1; i < pathChunks.length; i++) {
				if (currentLeafType.isEmpty()) {
					currentLeafType = getPropertyTypeFromRootType(parentType, pathChunks[i]);
				} else {
					currentLeafType = getPropertyTypeFromRootType(currentLeafType, pathChunks[i]);
				}
			}
		}

		// Reference properties come from the leaf's own or inferred type first, then its annotated
		// type; root keys are listed only when neither exists and the path is empty.
		if (!currentLeafType.isEmpty()) {
			ArrayList<LookupElement> tsRefTypeProperties = Constants.getTypoScriptReference().getPropertiesOfTypeAsLookupElements(currentLeafType);

			if (tsRefTypeProperties != null) {
				keyLookupElements.addAll(tsRefTypeProperties);
			}
		} else if (!currentLeafAnnotatedType.isEmpty()) {
			ArrayList<LookupElement> tsRefTypeProperties = Constants.getTypoScriptReference().getPropertiesOfTypeAsLookupElements(currentLeafAnnotatedType);

			if (tsRefTypeProperties != null) {
				keyLookupElements.addAll(tsRefTypeProperties);
			}
		} else {
			//add all children possibilities of root
			if (allCompareFileTree.values().size() > 0 && fullKeyPath.isEmpty()) {
				for (Leaf leaf : allCompareFileTree.values()) {
					// Undefined leaves are skipped; the type is shown only when the reference
					// knows it.
					if (!leaf.isDefined()) {
						continue;
					}

					currentLeafType = leaf.getType();

					if (Constants.getTypoScriptReference().typeExists(currentLeafType)) {
						keyLookupElements.add(LookupElementBuilder.create(leaf.getName()).withTypeText(currentLeafType));
					} else {
						keyLookupElements.add(LookupElementBuilder.create(leaf.getName()));
					}
				}
			}
		}

		return keyLookupElements;
	}

	/**
	 * Adds all child elements of the current leaf to the keyLookupElements
	 *
	 * @param leaf               The current leaf to search the child elements in
	 * @param keyLookupElements  The current array builds of lookup elements
	 * @param lookupElementStart The current start of the lookup element (blank or with dot)
	 *
	 * @return The new array builds of lookup elements
	 */
	protected ArrayList<LookupElement> addLeafChildrenToKeyLookupElements(@NotNull Leaf leaf, @NotNull ArrayList<LookupElement> keyLookupElements, @Nullable String lookupElementStart) {
		if (lookupElementStart == null) {
			lookupElementStart = "";
		}
		if (leaf.getLeafSize() > 0) {
			String parentLeafType;
			String currentLeafType;
			String currentLeafAnnotatedType;
			String currentLeafName;
			for (Leaf childLeaf : leaf.getLeafs().values()) {
				if (!childLeaf.isDefined()) {
					continue;
				}

				parentLeafType = leaf.getType();
				currentLeafType = childLeaf.getType();
				currentLeafAnnotatedType = childLeaf.getAnnotatedType();

				currentLeafName = lookupElementStart + childLeaf.getName();

				// The type text names the parent type when it has one, e.g. "TEXT, from COA"; an
				// annotated type is shown without it.
				if (Constants.getTypoScriptReference().typeExists(currentLeafType)) {
					keyLookupElements.add(
						LookupElementBuilder
							.create(currentLeafName)
							.withTypeText(currentLeafType + (parentLeafType.isEmpty() ? "" : ", from " + parentLeafType))
					);
				} else if (Constants.getTypoScriptReference().typeExists(currentLeafAnnotatedType)) {
					keyLookupElements.add(LookupElementBuilder.create(currentLeafName).withTypeText(currentLeafAnnotatedType));
				} else {
					keyLookupElements.add(LookupElementBuilder.create(currentLeafName));
				}
			}
		}

		return keyLookupElements;
	}

	/**
	 * Gets the type of a type property
	 *
	 * @param parentType The current type of the parent
	 * @param lastKey    The current key
	 *
	 * @return The new type of the parent
	 */
	protected String getPropertyTypeFromRootType(@NotNull String parentType, @NotNull String lastKey) {
		String newParentType = "";
		//new parent type from file types if file type is set
		HashMap<String, TsRefPropertyNode> tsRefTypeProperties = Constants.getTypoScriptReference().getPropertiesOfType(parentType);
		if (tsRefTypeProperties.size() > 0) {
			TsRefPropertyNode property = tsRefTypeProperties.get(lastKey);

			if (property != null) {
				newParentType = property.getType();
			}
		}

		return newParentType;
	}
}
