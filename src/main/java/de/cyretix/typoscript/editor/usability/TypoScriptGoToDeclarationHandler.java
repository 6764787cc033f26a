/*
 * Resolves go-to-declaration targets for TypoScript tokens. getGotoDeclarationTargets picks a
 * lookup from the token's element type. Include-file and include-directory values are matched by
 * path suffix against the project's TypoScript file index. Keyword tokens are turned into a key
 * path by getFullPath and looked up in a merged file tree built by TypoScriptFileTreeUtility. A
 * lookup yields either the first child of each matched file or the PSI elements stored on the
 * found leaf, and null entries are dropped before returning.
 */
package de.cyretix.typoscript.editor.usability;

import com.intellij.codeInsight.navigation.actions.GotoDeclarationHandler;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.editor.index.TypoScriptFileIndex;
import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class TypoScriptGoToDeclarationHandler implements GotoDeclarationHandler {

	@Nullable
	public PsiElement[] getGotoDeclarationTargets(PsiElement psiElement, int offset, Editor editor) {
		PsiElement[] resultObject = PsiElement.EMPTY_ARRAY;

		Project project = editor.getProject();

		// Without a project or element the empty array is returned, and any other token type also
		// ends with an empty result.
		if (project != null && psiElement != null) {
			ASTNode currentNode = psiElement.getNode();
			IElementType type = currentNode.getElementType();

			if (type == TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_FILE) {
				resultObject = getTypoScriptFile(project, currentNode);
			} else if (type == TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_DIR) {
				resultObject = getTypoScriptDir(project, currentNode);
			} else if (type == TypoScriptTypes.KEYWORD || type == TypoScriptTypes.KEYWORD_VALUE) {
				resultObject = getTypoScriptNode(currentNode);
			}

			// Copies only non-null entries, so a null placed in the array by any lookup never
			// reaches the caller.
			ArrayList<PsiElement> psiElements = new ArrayList<>();
			for (PsiElement element : resultObject) {
				if (element != null) {
					psiElements.add(element);
				}
			}

			resultObject = psiElements.toArray(new PsiElement[psiElements.size()]);
		}

		return resultObject;
	}

	@Nullable
	public String getActionText(DataContext dataContext) {
		// Returning null supplies no custom action text.
		return null;
	}

	protected PsiElement[] getTypoScriptFile(Project project, ASTNode currentNode) {
		ArrayList<PsiElement> files = new ArrayList<>();

		Collection<VirtualFile> fileCollection = TypoScriptFileIndex.getFilesForProject(project);

		// Every "EXT:" is removed and the rest is matched as a path suffix, so "EXT:site/setup.ts"
		// becomes "site/setup.ts" and matches any indexed path ending with it.
		String fileName = currentNode.getText().trim().replace("EXT:", "");

		for (VirtualFile file : fileCollection) {
			String path = file.getPath();

			if (!path.endsWith(fileName)) {
				continue;
			}

			PsiFile typoScriptFile = PsiManager.getInstance(project).findFile(file);
			if (typoScriptFile != null) {
				files.add(typoScriptFile.getFirstChild());
			}
			// Stops at the first suffix match even when no PSI file was found for it, so at most
			// one target comes back and index order decides which.
			break;
		}

		PsiElement[] elements = new PsiElement[files.size()];
		return files.toArray(elements);
	}

	protected PsiElement[] getTypoScriptDir(Project project, ASTNode currentNode) {
		ArrayList<PsiElement> files = new ArrayList<>();

		Collection<VirtualFile> fileCollection = TypoScriptFileIndex.getFilesForProject(project);

		String fileName = currentNode.getText().trim().replace("EXT:", "");

		// The directory prefixes computed below always end in "/", so without this slash a name
		// like "site/ts" could never match.
		if (!fileName.endsWith("/")) {
			fileName += "/";
		}

		// Unlike the file lookup, every file in the matching directory is collected.
		for (VirtualFile file : fileCollection) {
			String path = file.getPath();

			// Keeps the path up to and including its last slash: "/p/site/ts/setup.ts" gives
			// "/p/site/ts/", so only files directly inside the named directory match, not files in
			// its subdirectories.
			path = path.substring(0, path.lastIndexOf("/") + 1);

			if (!path.endsWith(fileName)) {
				continue;
			}

			PsiFile typoScriptFile = PsiManager.getInstance(project).findFile(file);
			if (typoScriptFile != null) {
				files.add(typoScriptFile.getFirstChild());
			}
		}

		PsiElement[] elements = new PsiElement[files.size()];
		return files.toArray(elements);
	}

	protected PsiElement[] getTypoScriptNode(ASTNode currentNode) {
		ArrayList<PsiElement> targetPsiElements = new ArrayList<>();

		// Segments come back innermost first, so a key page.10.value gives the list "value", "10",
		// "page".
		ArrayList<String> targetPath = getFullPath(currentNode, currentNode.getText());

		if (targetPath.size() > 0) {
			PsiElement currentElement = currentNode.getPsi();

			PsiFile file = currentElement.getContainingFile();
			Project project = currentElement.getProject();

			TypoScriptFileTreeUtility fileTreeUtility = new TypoScriptFileTreeUtility(file, project);
			// The tree for the current file is built first, and then all file trees are merged
			// into one map that is keyed by top-level names.
			fileTreeUtility.createFileTreeForCurrentFile(currentNode, true);

			HashMap<String, Leaf> fileTreeMap = fileTreeUtility.compareAllFileTreesIntoOne(currentNode);

			Leaf targetLeaf = null;
			// Walks from the outermost segment inward. "page" is looked up in the merged map, then
			// "10" and "value" among each found leaf's children, and a missing segment ends the
			// walk with no result.
			for (int i = targetPath.size() - 1; i >= 0; i--) {
				if (targetLeaf == null) {
					targetLeaf = fileTreeMap.get(targetPath.get(i));
				} else {
					// Before descending, a leaf with a copy path is passed with the map to
					// solveLeafCopy, and the returned map replaces the current one.
					if (!targetLeaf.getCopyPath().isEmpty()) {
						fileTreeMap = TypoScriptFileTreeUtility.solveLeafCopy(targetLeaf, fileTreeMap, 0);
					}

					targetLeaf = targetLeaf.getLeafs().get(targetPath.get(i));
				}

				if (targetLeaf == null) {
					break;
				}
			}

			if (targetLeaf != null) {
				targetPsiElements = targetLeaf.getAllPsiElements();
			}
		}

		PsiElement[] elements = new PsiElement[targetPsiElements.size()];
		return targetPsiElements.toArray(elements);
	}

	/**
	 * Collects the key path of node by climbing the AST until the file node, appending segments
	 * innermost first. When typedElementName is not empty, it is used in place of the first
	 * segment found at a level.
	 */
	protected ArrayList<String> getFullPath(ASTNode node, String typedElementName) {
		ArrayList<String> fullPath = new ArrayList<>();

		ASTNode currentNode = node;
		ASTNode previousNode;

		int runCounter = 0;

		while (currentNode != null && !(currentNode.getPsi() instanceof TypoScriptFile)) {
			IElementType currentNodeType = currentNode.getElementType();

			if (currentNodeType == TypoScriptTypes.CRLF) {
				// continue with the node before the line break
				currentNode = currentNode.getTreePrev();
				if (currentNode == null) {
					break;
				} else if (currentNode.getPsi() instanceof PsiErrorElement) {
					currentNode = currentNode.getTreePrev();
					if (currentNode == null) {
						break;
					}
				}

				currentNodeType = currentNode.getElementType();
			}

			if (currentNodeType == TypoScriptTypes.KEYWORD || currentNodeType == TypoScriptTypes.KEYWORD_VALUE ||
					currentNodeType == TypoScriptTypes.KEYWORD_SEPARATOR ||
					currentNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
				// Steps backwards over adjacent keyword and separator siblings. Separators add
				// nothing, and a segment equal to the first collected one is not added again.
				previousNode = currentNode;

				boolean firstRunPathFix = true;

				while (currentNodeType == TypoScriptTypes.KEYWORD || currentNodeType == TypoScriptTypes.KEYWORD_VALUE ||
						currentNodeType == TypoScriptTypes.KEYWORD_SEPARATOR ||
						currentNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
					if (firstRunPathFix && !typedElementName.isEmpty()) {
						fullPath.add(typedElementName);
						firstRunPathFix = false;
					} else if (currentNodeType != TypoScriptTypes.KEYWORD_SEPARATOR) {
						String path = previousNode.getText();

						if (fullPath.size() <= 0 || !fullPath.get(0).equals(path)) {
							fullPath.add(path);
						}
					}

					previousNode = previousNode.getTreePrev();
					if (previousNode == null) {
						break;
					}
					currentNodeType = previousNode.getElementType();
				}
			} else if (currentNodeType == TypoScriptTypes.PROPERTY_AND_BLOCK ||
					currentNodeType == TypoScriptTypes.PROPERTY) {
				// Children are read from last to first, so the parts of a dotted key like page.10
				// are appended as "10" and then "page", which keeps the innermost-first order.
				ASTNode childNode = currentNode.getLastChildNode();
				// Only on the first climb does the last child's slot take typedElementName instead
				// of its own keyword text.
				boolean firstRunPathFix = runCounter == 0;

				while (childNode != null) {
					if (firstRunPathFix && !typedElementName.isEmpty()) {
						fullPath.add(typedElementName);
						firstRunPathFix = false;
					} else {
						currentNodeType = childNode.getElementType();

						if (currentNodeType == TypoScriptTypes.KEYWORD ||
								currentNodeType == TypoScriptTypes.KEYWORD_VALUE ||
								currentNodeType == TypoScriptTypes.CONDITION_KEYWORD) {
							fullPath.add(childNode.getText());
						}
					}
					childNode = childNode.getTreePrev();
				}
			}

			if (currentNode == null) {
				break;
			}

			// move up a level
			if (runCounter > 0) {
				currentNode = currentNode.getTreeParent();
			} else {
				// The first climb goes up two levels, past the token's immediate parent, and later
				// climbs go up one level each.
				currentNode = currentNode.getTreeParent().getTreeParent();
			}

			runCounter++;
		}

		return fullPath;
	}

}
