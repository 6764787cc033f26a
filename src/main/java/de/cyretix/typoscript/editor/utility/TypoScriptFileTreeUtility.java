package de.cyretix.typoscript.editor.utility;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.Constants;
import de.cyretix.typoscript.editor.index.TypoScriptFileIndex;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.models.TsRefPropertyNode;
import de.cyretix.typoscript.models.TsRefTypeNode;
import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used to create and handle a representation of all local TypoScript files as one complete tree.
 */
//CPD-OFF
public class TypoScriptFileTreeUtility {
	public static final String COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY = "comparedFileTreesWithoutCurrentFileTree";
	public static final String ALL_COMPARED_FILE_TREES_KEY = "allComparedFileTree";
	public static final String TLO_FILE_TREES_KEY = "TLOFileTree";
	/**
	 * All known trees. There is one tree per TypoScript file, keyed by the file path of the TypoScript file; the value is a Map of all top
	 * elements inside the file (the other leaves are sub leaves of the top elements). Additionally the map holds the tree of the TLO's and
	 * the compared trees under the key constants of this class.
	 */
	public static HashMap<String, HashMap<String, Leaf>> fileTrees = new HashMap<String, HashMap<String, Leaf>>();

	/**
	 * The absolute path of the currently in the editor active TS file.
	 */
	public static String currentFilePath = "";

	/**
	 * The absolute path to the current project.
	 */
	public static String currentProjectPath = "";

	/**
	 * Creates (and/or prepares) all file trees. After preparing this the files are solved (compared etc.).
	 *
	 * @param currentFile The current file (active file) in the editor as {@link PsiFile}. The original file should be used to avoid complications.
	 * @param project     The current project.
	 */
	public TypoScriptFileTreeUtility(@NotNull PsiFile currentFile, @NotNull Project project) {
		String projectBasePath = project.getBasePath();
		// The first call only records the project path; a later call from another project drops
		// every cached tree, because trees of different projects must not mix.
		if (currentProjectPath.isEmpty()) {
			currentProjectPath = projectBasePath;
		} else {
			if (!currentProjectPath.equals(projectBasePath)) {
				fileTrees.clear();
				currentProjectPath = projectBasePath;
			}
		}
		String fileName = currentFile.getName();
		String filePath = currentFile.getOriginalFile().getContainingDirectory().getVirtualFile().getPath();
		filePath = filePath + "/" + fileName;

		// Switching files drops the trees of both the new and the old current file and both merged
		// trees, since each was built with a different file treated as the current one.
		if (!currentFilePath.equals(filePath)) {
			fileTrees.remove(filePath);
			fileTrees.remove(currentFilePath);
			currentFilePath = filePath;
			fileTrees.remove(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY);
			fileTrees.remove(ALL_COMPARED_FILE_TREES_KEY);
		}

		// The TLO tree comes from the reference alone, so it is built once and kept across file
		// switches.
		if (!fileTrees.containsKey(TLO_FILE_TREES_KEY)) {
			addTLObjectsAsFileTree();
		}

		// Other files are parsed before the merge, so the merged tree without the current file
		// includes every indexed file.
		checkAndCreateFileTreesForTypoScriptFiles(project);
		compareAllFileTreesIntoOneWithoutCurrentFileTree();
	}

	/**
	 * Adds the available TLO's as file tree which are stored in the TS references to the file trees map.
	 */
	protected void addTLObjectsAsFileTree() {
		HashMap<String, Leaf> fileTree = new HashMap<>();

		TsRefTypeNode tloNode = Constants.getTypoScriptReference().getTopLevelObjectsAsType();
		if (tloNode != null) {
			for (TsRefPropertyNode property : tloNode.getPropertiesAsArrayList()) {
				String propertyName = property.getName();
				String propertyType = property.getType();
				Leaf tloLeaf = new Leaf(propertyName, propertyType, true);

				fileTree.put(propertyName, createNewLeafFromTypoScriptReference(propertyType, tloLeaf));
			}
		}

		fileTrees.put(TLO_FILE_TREES_KEY, fileTree);
	}

	/**
	 * Creates a new {@link Leaf} from an entry of the TypoScript reference (typeName).
	 *
	 * @param type      The name of the type to create the leaf from.
	 * @param leaf The leaf to enhance with the reference.
	 */
	protected Leaf createNewLeafFromTypoScriptReference(@NotNull String type, Leaf leaf) {
		if (leaf == null) {
			leaf = new Leaf();
		}

		TsRefTypeNode typeNode = Constants.getTypoScriptReference().getTypes().get(type);
		if (typeNode != null) {
			for (TsRefPropertyNode property : typeNode.getPropertiesAsArrayList()) {
				String propertyName = property.getName();
				String propertyType = property.getType();
				Leaf propertyLeaf = new Leaf(propertyName, propertyType, true);

				leaf.putLeaf(propertyName, createNewLeafFromTypoScriptReference(propertyType, propertyLeaf));
			}
		}

		return leaf;
	}

	/**
	 * Iterates through all local TypoScript files and checks if there is a finished file tree for each of those already. If not then it
	 * creates a new one.
	 *
	 * @param project The current project.
	 */
	protected void checkAndCreateFileTreesForTypoScriptFiles(@NotNull Project project) {
		ASTNode currentFirstChildNode = null;
		Collection<VirtualFile> files = TypoScriptFileIndex.getFilesForProject(project);
		for (VirtualFile file : files) {
			String childFilePath = file.getPath();
			if (fileTrees.containsKey(childFilePath)) {
				continue;
			}

			PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
			if (psiFile == null) {
				continue;
			}

			PsiElement firstPsiElement = psiFile.getFirstChild();
			if (firstPsiElement == null) {
				continue;
			}

			ASTNode firstASTNode = firstPsiElement.getNode();
			if (firstASTNode == null) {
				continue;
			}

			// The current file is parsed last, and with copying solved, so that copies can reach
			// leaves defined in the other files.
			if (childFilePath.equals(currentFilePath)) {
				currentFirstChildNode = firstASTNode;
				continue;
			}

			// Other files are parsed without solving copies; their copy paths are kept as recorded
			// text.
			HashMap<String, Leaf> fileTree = createTypoScriptTreeOfFile(firstASTNode, -1, null, false);
			if (fileTree != null) {
				fileTrees.put(childFilePath, fileTree);
			}
		}

		if (currentFirstChildNode != null) {
			HashMap<String, Leaf> fileTree = createTypoScriptTreeOfFile(currentFirstChildNode, -1, null, true);
			if (fileTree != null) {
				fileTrees.put(currentFilePath, fileTree);
			}
		}
	}

	/**
	 * Creates or updates the file tree for the current file and compares it with the already existing
	 * {@link TypoScriptFileTreeUtility#fileTrees compared file tree}. This method stops parsing the current file when it reaches the current
	 * position of the caret or the caret element.
	 *
	 * @param currentNode    The current node where the caret is located.
	 * @param completeFile   If the complete file should be compared. If disabled then only until the caret location. In most cases
	 *                       enabled.
	 */
	public void createFileTreeForCurrentFile(@NotNull ASTNode currentNode, boolean completeFile) {
		if (!fileTrees.containsKey(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY)) {
			compareAllFileTreesIntoOneWithoutCurrentFileTree();
		}

		// A copy of the map and its leaves: the parse changes leaves in place, and the cached merge
		// and the other files' trees must keep theirs.
		HashMap<String, Leaf> comparedFileTrees = new HashMap<>();
		for (Map.Entry<String, Leaf> comparedLeaf : fileTrees.get(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY).entrySet()) {
			comparedFileTrees.put(comparedLeaf.getKey(), comparedLeaf.getValue().copy());
		}
		ASTNode fileNode = currentNode.getTreeParent();

		// Climbs to the file node; this assumes the node lies inside a TypoScript file, otherwise
		// getTreeParent eventually returns null and the loop throws.
		while (!(fileNode.getPsi() instanceof TypoScriptFile)) {
			fileNode = fileNode.getTreeParent();
		}

		// When completeFile is false the caret offset limits parsing; an offset of 0 also means
		// the whole file, because only positive offsets stop the walk.
		HashMap<String, Leaf> fileTree = createTypoScriptTreeOfFile(fileNode.getFirstChildNode(), completeFile ? -1 : currentNode.getStartOffset(), comparedFileTrees, true);
		if (fileTree != null) {
			// The merged result replaces the per-file tree of the current file so it is not merged
			// twice later.
			fileTrees.remove(currentFilePath);
			fileTrees.put(ALL_COMPARED_FILE_TREES_KEY, fileTree);
		}
	}

	/**
	 * Gets all compared ts-file trees into one big file tree, except of the current file tree.
	 */
	public void compareAllFileTreesIntoOneWithoutCurrentFileTree() {
		HashMap<String, Leaf> comparedFileTrees = new HashMap<>();
		for (Map.Entry<String, HashMap<String, Leaf>> fileTree : fileTrees.entrySet()) {
			String key = fileTree.getKey();
			// The current file and the two merged entries are skipped so the result holds no data
			// merged twice; the TLO tree is included.
			if (key.equals(currentFilePath) || key.equals(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY) || key.equals(ALL_COMPARED_FILE_TREES_KEY)) {
				continue;
			}

			for (Leaf leafA : fileTree.getValue().values()) {
				Leaf comparedLeaf = comparedFileTrees.get(leafA.getName());
				if (comparedLeaf == null) {
					comparedFileTrees.put(leafA.getName(), leafA);
				} else {
					// The merge goes into a copy, so the leaf of the file it came from keeps only
					// that file's data.
					Leaf newLeaf = compareTwoLeafs(leafA, comparedLeaf.copy(), 0);
					if (newLeaf != null) {
						comparedFileTrees.put(newLeaf.getName(), newLeaf);
					}
				}
			}
		}

		fileTrees.put(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY, comparedFileTrees);
	}

	/**
	 * Gets all compared ts-file trees into one big file tree.
	 *
	 * @param currentNode A node inside the current file.
	 */
	public HashMap<String, Leaf> compareAllFileTreesIntoOne(@NotNull ASTNode currentNode) {
		// A cached full merge is returned as is; it is cleared when the active file changes.
		HashMap<String, Leaf> comparedFileTrees = fileTrees.get(ALL_COMPARED_FILE_TREES_KEY);
		if (comparedFileTrees != null) {
			return comparedFileTrees;
		}

		// This throws if the merge without the current file was never built; the constructor
		// always builds it.
		comparedFileTrees = new HashMap<>(fileTrees.get(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY));
		// With nothing merged yet, every stored tree, including cached merged ones, is merged
		// together instead of parsing the current file.
		if (comparedFileTrees.size() <= 0) {
			comparedFileTrees = null;
			for (HashMap<String, Leaf> fileTree : fileTrees.values()) {
				if (comparedFileTrees == null) {
					comparedFileTrees = new HashMap<>(fileTree);
				} else {
					for (Leaf leafA : fileTree.values()) {
						Leaf comparedLeaf = comparedFileTrees.get(leafA.getName());
						if (comparedLeaf == null) {
							comparedFileTrees.put(leafA.getName(), leafA);
						} else {
							Leaf newLeaf = compareTwoLeafs(leafA, comparedLeaf, 0);
							if (newLeaf != null) {
								comparedFileTrees.put(newLeaf.getName(), newLeaf);
							}
						}
					}
				}
			}
		} else {
			ASTNode fileNode = currentNode.getTreeParent();
			while (!(fileNode.getPsi() instanceof TypoScriptFile)) {
				fileNode = fileNode.getTreeParent();
			}

			// Parsing into comparedFileTrees already writes the current file's leaves into it, so
			// the merge loop below mostly merges leaves with themselves.
			HashMap<String, Leaf> fileTree = createTypoScriptTreeOfFile(fileNode.getFirstChildNode(), -1, comparedFileTrees, true);
			for (Leaf leafA : fileTree.values()) {
				Leaf comparedLeaf = comparedFileTrees.get(leafA.getName());
				if (comparedLeaf == null) {
					comparedFileTrees.put(leafA.getName(), leafA);
				} else {
					Leaf newLeaf = compareTwoLeafs(leafA, comparedLeaf, 0);
					if (newLeaf != null) {
						comparedFileTrees.put(newLeaf.getName(), newLeaf);
					}
				}
			}
		}

		fileTrees.put(ALL_COMPARED_FILE_TREES_KEY, comparedFileTrees);

		return comparedFileTrees;
	}

	/**
	 * Compares two leafs in a way which is needed for the TypoScript file comparison.
	 *
	 * @param leafA            The first leaf to compare.
	 * @param leafB            The second leaf to compare.
	 * @param recursionCounter A recursion counter to prevent an endless loop.
	 */
	protected static Leaf compareTwoLeafs(@NotNull Leaf leafA, @NotNull Leaf leafB, int recursionCounter) {
		// Past 1000 nested levels the merge gives up and keeps leafB as it is, which bounds
		// recursion on deep or cyclic trees.
		if (recursionCounter > 999) {
			return leafB;
		}

		// Only empty fields of leafB are filled from leafA, so values already in leafB win over
		// leafA.
		if (leafB.getValue().isEmpty()) {
			leafB.setValue(leafA.getValue());
		}
		if (leafB.getType().isEmpty()) {
			leafB.setType(leafA.getType());
		}
		if (leafB.getCopyPath().isEmpty()) {
			leafB.setCopyPath(leafA.getCopyPath());
		}
		if (leafB.getAnnotatedType().isEmpty()) {
			leafB.setAnnotatedType(leafA.getAnnotatedType());
		}
		if (leafB.getInlineDescription().isEmpty()) {
			leafB.setInlineDescription(leafA.getInlineDescription());
		}

		boolean leafBHasSubNodes = leafB.getLeafSize() > 0;
		HashMap<String, Leaf> bLeafs = leafB.getLeafs();
		Collection<Leaf> aLeafs = leafA.getLeafs().values();
		for (Leaf leaf : aLeafs) {
			String leafName = leaf.getName();
			// When leafB has no children yet, or the child name is empty, leafA's child is copied
			// in without merging.
			if (!leafBHasSubNodes || leafName.isEmpty()) {
				// Children are copied so later edits to leafB's subtree do not change leafA's
				// tree.
				leafB.putLeaf(leafName, leaf.copy());
				continue;
			}

			Leaf comparedLeaf = bLeafs.get(leafName);
			if (comparedLeaf == null) {
				leafB.putLeaf(leafName, leaf.copy());
			} else {
				// The counter is incremented before the call and stays raised for the following
				// siblings, so it counts all merges in this loop, not only the depth.
				leafB.putLeaf(leafName, compareTwoLeafs(leaf, comparedLeaf, ++recursionCounter));
			}
		}

		return leafB;
	}

	/**
	 * Searches for the latest possible definition of a property inside one file.
	 *
	 * @param firstNode          The first node from where to search from.
	 * @param currentNodeOffset  The offset
	 * @param fileTree           The fileTree to store all data in.
	 * @param solveCopying       If copying should be also processed and not only recognized.
	 */
	public static HashMap<String, Leaf> createTypoScriptTreeOfFile(@NotNull ASTNode firstNode, int currentNodeOffset,
																   HashMap<String, Leaf> fileTree, boolean solveCopying) {
		if (fileTree == null) {
			fileTree = new HashMap<>();
		}

		// The walk stops at the completion dummy identifier "IntellijIdeaRulezzz", so the text
		// inserted at the caret during code completion never becomes a leaf.
		for (ASTNode nextNode = firstNode; nextNode != null && !nextNode.getText().equals("IntellijIdeaRulezzz"); nextNode = nextNode.getTreeNext()) {
			IElementType type = nextNode.getElementType();
			// With a positive offset, parsing stops at the first node that reaches the caret;
			// property-and-block and condition blocks are still entered unless they start at or
			// after the caret, so their earlier children are processed.
			if (currentNodeOffset > 0 &&
				((type != TypoScriptTypes.PROPERTY_AND_BLOCK && type != TypoScriptTypes.CONDITION_BLOCK &&
				  nextNode.getTextRange().getEndOffset() >= currentNodeOffset) ||
				 nextNode.getStartOffset() >= currentNodeOffset)) {
				break;
			}

			if (type == TypoScriptTypes.PROPERTY) {
				String[] nameAndType = getNameAndTypeFromProperty(nextNode, null);
				HashMap<String, Leaf> newFileTree = handlePropertyType(nameAndType, fileTree, solveCopying, nextNode.getPsi());
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.COMMENT_LINE) {
				HashMap<String, Leaf> newFileTree = handleTypeAnnotation(nextNode.getFirstChildNode(), fileTree, null, null);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.PROPERTY_AND_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleCodeBlockType(nextNode.getFirstChildNode(), fileTree, new ArrayList<>(),
																		currentNodeOffset, solveCopying);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.CONDITION_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleConditionBlockType(nextNode.getFirstChildNode(), fileTree, currentNodeOffset, solveCopying);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.BLOCK_COMMENT) {
				HashMap<String, Leaf> newFileTree = handleCommentBlockType(nextNode.getFirstChildNode(), fileTree, currentNodeOffset, null);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.PROPERTY_AND_MULTI_LINE_VALUE_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleMultiLineValueBlockType(nextNode.getFirstChildNode(), fileTree, new ArrayList<>());
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			}
		}

		return fileTree;
	}

	/**
	 * Gets the name and the type of a property as string array.
	 *
	 * @param property            The property node to check.
	 * @param fullPropertyPath    Possibly preceding property keywords.
	 */
	protected static String[] getNameAndTypeFromProperty(@NotNull ASTNode property, ArrayList<String> fullPropertyPath) {
		// Index 0 holds the property path, 1 the operator ("assign", "delete" or "copy") and 2 the
		// value or copy source; an entry stays null if its part is absent.
		String[] nameAndType = new String[3];

		if (property.getElementType() == TypoScriptTypes.PROPERTY) {
			ASTNode propertyChild = property.getFirstChildNode();
			boolean separatorFound = false;
			boolean ignoreFirstKeyAfterSeparatorFound = false;
			while (propertyChild != null) {
				IElementType type = propertyChild.getElementType();
				if (type == TypoScriptTypes.SEPARATOR) {
					nameAndType[1] = "assign";
					separatorFound = true;
				} else if (type == TypoScriptTypes.DELETE_SEPARATOR) {
					nameAndType[1] = "delete";
					separatorFound = true;
				} else if (type == TypoScriptTypes.COPY_SEPARATOR) {
					nameAndType[1] = "copy";
					// After "<" the first keyword is the start of the source path; a leading "."
					// (keyword separator) makes the source relative, so the block path is
					// prefixed.
					ignoreFirstKeyAfterSeparatorFound = true;
					separatorFound = true;
				} else if (separatorFound && type == TypoScriptTypes.VALUE) {
					nameAndType[2] = propertyChild.getText();
				} else if (type == TypoScriptTypes.KEYWORD || type == TypoScriptTypes.KEYWORD_SEPARATOR || type == TypoScriptTypes.KEYWORD_VALUE) {
					// Keywords before the operator build the name, keywords after it build the
					// copy source.
					int index = separatorFound ? 2 : 0;
					String propertyText = propertyChild.getText();
					if (ignoreFirstKeyAfterSeparatorFound && type != TypoScriptTypes.KEYWORD_SEPARATOR) {
						ignoreFirstKeyAfterSeparatorFound = false;
					} else if (nameAndType[index] == null && fullPropertyPath != null) {
						for (String pathElement : fullPropertyPath) {
							if (nameAndType[index] == null) {
								nameAndType[index] = pathElement + ".";
							} else {
								nameAndType[index] += pathElement + ".";
							}
						}
					}

					if (nameAndType[index] == null) {
						nameAndType[index] = propertyText;
					} else if (!ignoreFirstKeyAfterSeparatorFound) {
						nameAndType[index] += propertyText;
					}

					ignoreFirstKeyAfterSeparatorFound = false;
				}

				propertyChild = propertyChild.getTreeNext();
			}
		}

		return nameAndType;
	}

	/**
	 * Handles the creating/writing of a property type. Parses the property path and tries to find the current value of the property or if necessary
	 * creates the parent leafs. After having the correct "place" it applies the assignment, deletion or copying of the property.
	 *
	 * @param nameAndType   A string array with three indices. The first (0) index is the property (including the path), the second (1)
	 *                      index is the separator (assign, delete, copy) of the property type and the third (2) index is the value.
	 * @param fileTree      The current file tree.
	 * @param solveCopying  If copying should be also processed and not only recognized.
	 * @param psiElement    The psi element related to the key.
	 */
	protected static HashMap<String, Leaf> handlePropertyType(String[] nameAndType, HashMap<String, Leaf> fileTree,
															  boolean solveCopying, PsiElement psiElement) {
		// Lines with no operator or no name leave the tree unchanged.
		if (nameAndType[0] == null || nameAndType[1] == null || nameAndType[0].isEmpty()) {
			return fileTree;
		}

		Leaf leaf = null;
		Leaf parentLeaf = null;

		boolean leafAdded = false;
		// The dot only splits when preceded by an even number of backslashes (zero included), so
		// an escaped "\." stays inside one path segment while "\\." still splits; the inner repeat
		// is bounded because Java lookbehind needs a finite maximum length.
		String regex = "(?<!(?<!\\\\)\\\\(\\\\{2}){0,1000000000})" + Pattern.quote(".");
		String[] propertyPath = nameAndType[0].split(regex);
		for (int index = 0; index < propertyPath.length; index++) {
			parentLeaf = leaf;
			if (index == 0) {
				leaf = fileTree.get(propertyPath[index]);
				if (leaf == null) {
					leaf = new Leaf(propertyPath[index], true, psiElement);
					fileTree.put(propertyPath[index], leaf);
					leafAdded = true;
				}

				// Every path segment is marked as defined, including existing ones, because the
				// property line defines the whole path.
				leaf.setDefined(true);
			} else {
				// Once a segment had to be created, all deeper segments are new as well, so no
				// lookup is needed.
				if (leafAdded) {
					Leaf newLeaf = new Leaf(propertyPath[index], true, psiElement);
					newLeaf.setType(getTypeOfElement(propertyPath[index], leaf.getType()));

					leaf.putLeaf(propertyPath[index], newLeaf);
					leaf = newLeaf;
				} else {
					Leaf newLeaf = null;
					if (leaf.getLeafSize() > 0) {
						newLeaf = leaf.getLeafs().get(propertyPath[index]);
					}

					if (newLeaf == null) {
						String leafType = leaf.getType();
						// Without a reference type the annotated type is used to type the new
						// child.
						if (leafType.isEmpty()) {
							leafType = leaf.getAnnotatedType();
						}

						newLeaf = new Leaf(propertyPath[index], true, psiElement);
						newLeaf.setType(getTypeOfElement(propertyPath[index], leafType));

						leaf.putLeaf(propertyPath[index], newLeaf);
						leafAdded = true;
					}

					newLeaf.setDefined(true);
					leaf = newLeaf;
				}
			}
		}

		if (leaf == null) {
			return fileTree;
		}

		// The leaf is renamed to the last path segment, which only differs for a reused first
		// segment with no dot.
		leaf.setName(propertyPath[propertyPath.length - 1]);

		if (nameAndType[1].equals("assign")) {
			leaf.addPsiElementToAll(psiElement);
			if (nameAndType[2] == null) {
				leaf.setValue("");
			} else {
				// A value that names a known reference type sets the type, e.g. "lib.x = TEXT";
				// otherwise the type is taken from the parent's reference properties.
				if (Constants.getTypoScriptReference().typeExists(nameAndType[2])) {
					leaf.setType(nameAndType[2]);
				} else if (parentLeaf != null && leaf.getType().isEmpty()) {
					leaf.setType(getTypeOfElement(propertyPath[propertyPath.length - 1], parentLeaf.getType()));
				}

				leaf.setValue(nameAndType[2]);
				// Assigning a value drops all children of the leaf.
				leaf.removeAllLeafs();
			}

		} else if (nameAndType[1].equals("delete")) {
			if (parentLeaf != null) {
				parentLeaf.removeLeaf(propertyPath[propertyPath.length - 1]);
			} else {
				fileTree.remove(propertyPath[propertyPath.length - 1]);
			}
		} else if (nameAndType[1].equals("copy")) {
			if (nameAndType[2] != null) {
				leaf.setCopyPath(nameAndType[2]);

				if (solveCopying) {
					// The copy path is cleared after it is solved so a later merge does not copy
					// the source again.
					fileTree = solveLeafCopy(leaf, fileTree, 0);
					leaf.setCopyPath("");
				}
			}
		}

		return fileTree;
	}

	/**
	 * Handles the type annotation/information (e.g. "#@type html") of the current element.
	 *
	 * @param typeAnnotation              The type annotation to parse.
	 * @param fileTree                    The current file tree.
	 * @param fullPropertyPath            An optional path of some (possible) parent elements (this propertyPath hasn't to be correct).
	 * @param possibleInlineDocumentation An optional possible inline documentation.
	 */
	protected static HashMap<String, Leaf> handleTypeAnnotation(@NotNull ASTNode typeAnnotation, @NotNull HashMap<String, Leaf> fileTree,
																@Nullable ArrayList<String> fullPropertyPath, @Nullable String possibleInlineDocumentation) {
		Leaf currentLeaf = null;

		if (fullPropertyPath != null) {
			currentLeaf = checkAndGetCurrentLeafFromPropertyPath(fullPropertyPath, fileTree, typeAnnotation.getPsi());
		}

		boolean firstElement = true;
		// The whole comment line decides how annotations in a block resolve: without a dot in that
		// line, the annotated key is taken as relative to the block path.
		String completeTypeAnnotationText = typeAnnotation.getTreeParent().getText();
		if (fullPropertyPath != null && fullPropertyPath.size() > 0 && !completeTypeAnnotationText.contains(".")) {
			firstElement = false;
		}

		ASTNode typeAnnotationPart = typeAnnotation;
		while (typeAnnotationPart != null) {
			IElementType type = typeAnnotationPart.getElementType();
			String typeAnnotationPartText = typeAnnotationPart.getText();

			if (firstElement && type == TypoScriptTypes.TYPE_ANNOTATION_KEYWORD_SEPARATOR) {
				firstElement = false;
			} else if (type == TypoScriptTypes.TYPE_ANNOTATION_KEY_VALUE) {
				// A dotted annotation starts from the top of the tree, so the block's leaf is
				// dropped and the first key is looked up as a top-level leaf.
				if (firstElement && fullPropertyPath != null && fullPropertyPath.size() > 0) {
					currentLeaf = null;
				}

				firstElement = false;
				if (currentLeaf == null) {
					currentLeaf = fileTree.get(typeAnnotationPartText);
					if (currentLeaf == null) {
						currentLeaf = new Leaf(typeAnnotationPartText, false, typeAnnotationPart.getPsi());
						fileTree.put(typeAnnotationPartText, currentLeaf);
					}
				} else {
					if (currentLeaf.getLeafSize() > 0) {
						Leaf newLeaf = currentLeaf.getLeafs().get(typeAnnotationPartText);
						if (newLeaf == null) {
							String elementType = getTypeOfElement(typeAnnotationPartText, currentLeaf.getType());
							newLeaf = new Leaf(typeAnnotationPartText, elementType, false, typeAnnotationPart.getPsi());
							currentLeaf.putLeaf(typeAnnotationPartText, newLeaf);
						}
						currentLeaf = newLeaf;
					} else {
						String elementType = getTypeOfElement(typeAnnotationPartText, currentLeaf.getType());
						Leaf newLeaf = new Leaf(typeAnnotationPartText, elementType, false, typeAnnotationPart.getPsi());
						currentLeaf.putLeaf(typeAnnotationPartText, newLeaf);
						currentLeaf = newLeaf;
					}
				}
			} else if (type == TypoScriptTypes.TYPE_ANNOTATION_VALUE && currentLeaf != null) {
				firstElement = false;

				// Only types that exist in the reference are stored; unknown annotation values are
				// ignored.
				if (Constants.getTypoScriptReference().typeExists(typeAnnotationPartText)) {
					currentLeaf.setAnnotatedType(typeAnnotationPartText);
					currentLeaf.addPsiElementToAll(typeAnnotationPart.getPsi());
					if (possibleInlineDocumentation != null) {
						currentLeaf.setInlineDescription(possibleInlineDocumentation);
					}
				}
			} else if (type == TypoScriptTypes.TYPE_ANNOTATION_LINE) {
				// An annotation line is entered instead of skipped, so its children are walked in
				// order.
				typeAnnotationPart = typeAnnotationPart.getFirstChildNode();
				continue;
			}

			typeAnnotationPart = typeAnnotationPart.getTreeNext();
		}

		return fileTree;
	}

	/**
	 * Processes the condition block and handles both of them as one.
	 *
	 * @param conditionBlock     The first child of the condition block.
	 * @param fileTree           The current file tree.
	 * @param currentNodeOffset  The maximal offset until the parsing should be stopped.
	 * @param solveCopying       If copying should be also processed and not only recognized.
	 */
	protected static HashMap<String, Leaf> handleConditionBlockType(@NotNull ASTNode conditionBlock,
																	@NotNull HashMap<String, Leaf> fileTree,
																	int currentNodeOffset, boolean solveCopying) {
		ASTNode conditionPart = conditionBlock;
		while (conditionPart != null) {
			IElementType type = conditionPart.getElementType();
			if (currentNodeOffset > 0 &&
				((type != TypoScriptTypes.PROPERTY_AND_BLOCK && conditionPart.getTextRange().getEndOffset() >= currentNodeOffset) ||
				 conditionPart.getStartOffset() >= currentNodeOffset)) {
				break;
			}

			if (type == TypoScriptTypes.PROPERTY) {
				// Deletions inside a condition block are ignored, only assignments and copies are processed.
				String[] nameAndType = getNameAndTypeFromProperty(conditionPart, null);
				// A property with no operator is skipped, and the condition block goes on.
				if (nameAndType[1] == null) {
					conditionPart = conditionPart.getTreeNext();
					continue;
				}

				// Deletions in a condition are skipped because the condition may not apply.
				if (!nameAndType[1].equals("delete")) {
					HashMap<String, Leaf> newFileTree = handlePropertyType(nameAndType, fileTree, solveCopying, conditionPart.getPsi());
					if (newFileTree != null) {
						fileTree = newFileTree;
					}
				}
			} else if (type == TypoScriptTypes.PROPERTY_AND_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleCodeBlockType(conditionPart.getFirstChildNode(), fileTree, new ArrayList<>(),
																		currentNodeOffset, solveCopying);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.COMMENT_LINE) {
				HashMap<String, Leaf> newFileTree = handleTypeAnnotation(conditionPart.getFirstChildNode(), fileTree, null, null);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.BLOCK_COMMENT) {
				HashMap<String, Leaf> newFileTree = handleCommentBlockType(conditionPart.getFirstChildNode(), fileTree, currentNodeOffset, null);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.PROPERTY_AND_MULTI_LINE_VALUE_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleMultiLineValueBlockType(conditionPart.getFirstChildNode(), fileTree, new ArrayList<>());
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			}

			conditionPart = conditionPart.getTreeNext();
		}

		return fileTree;
	}

	/**
	 * Processes the block (code block) and handles both of them as one.
	 *
	 * @param codeBlock          The first child of the code block.
	 * @param fileTree           The current file tree.
	 * @param fullPropertyPath   The current path of the leaf e.g lib.x.y => [lib, x, y].
	 * @param currentNodeOffset  The maximal offset until the parsing should be stopped.
	 * @param solveCopying       If copying should be also processed and not only recognized.
	 */
	protected static HashMap<String, Leaf> handleCodeBlockType(@NotNull ASTNode codeBlock, @NotNull HashMap<String, Leaf> fileTree,
															   @NotNull ArrayList<String> fullPropertyPath, int currentNodeOffset,
															   boolean solveCopying) {
		// The path is copied so keywords added in this block do not leak into the caller's path.
		fullPropertyPath = new ArrayList<>(fullPropertyPath);

		ASTNode codeBlockPart = codeBlock;
		while (codeBlockPart != null) {
			IElementType type = codeBlockPart.getElementType();
			if (currentNodeOffset > 0 &&
				((type != TypoScriptTypes.PROPERTY_AND_BLOCK && type != TypoScriptTypes.BLOCK &&
				  codeBlockPart.getTextRange().getEndOffset() >= currentNodeOffset) ||
				 codeBlockPart.getStartOffset() >= currentNodeOffset)) {
				break;
			}

			if (type == TypoScriptTypes.PROPERTY_AND_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleCodeBlockType(codeBlockPart.getFirstChildNode(), fileTree, fullPropertyPath,
																		currentNodeOffset, solveCopying);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.PROPERTY) {
				String[] nameAndType = getNameAndTypeFromProperty(codeBlockPart, fullPropertyPath);
				HashMap<String, Leaf> newFileTree = handlePropertyType(nameAndType, fileTree, solveCopying, codeBlockPart.getPsi());
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.COMMENT_LINE) {
				HashMap<String, Leaf> newFileTree = handleTypeAnnotation(codeBlockPart.getFirstChildNode(), fileTree,
																		 fullPropertyPath, null);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.KEYWORD) {
				fullPropertyPath.add(codeBlockPart.getText());
				checkAndGetCurrentLeafFromPropertyPath(fullPropertyPath, fileTree, codeBlockPart.getPsi());
			} else if (type == TypoScriptTypes.BLOCK_COMMENT) {
				HashMap<String, Leaf> newFileTree = handleCommentBlockType(codeBlockPart.getFirstChildNode(), fileTree, currentNodeOffset,
																		   fullPropertyPath);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.PROPERTY_AND_MULTI_LINE_VALUE_BLOCK) {
				HashMap<String, Leaf> newFileTree = handleMultiLineValueBlockType(codeBlockPart.getFirstChildNode(), fileTree, fullPropertyPath);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			}

			// A block node is entered through its first child rather than passed over.
			if (type == TypoScriptTypes.BLOCK) {
				codeBlockPart = codeBlockPart.getFirstChildNode();
			} else {
				codeBlockPart = codeBlockPart.getTreeNext();
			}
		}

		return fileTree;
	}

	/**
	 * Processes the comment block of a code block and handles the whole block as one. It also adds the inline documentation (if available) to the
	 * type annotation elements inside the comment block.
	 *
	 * @param commentBlock       The first child of the code block.
	 * @param fileTree           The current file tree.
	 * @param currentNodeOffset  The maximal offset until the parsing should be stopped.
	 * @param fullPropertyPath   The current path of the leaf e.g lib.x.y => [lib, x, y].
	 */
	protected static HashMap<String, Leaf> handleCommentBlockType(@NotNull ASTNode commentBlock, @NotNull HashMap<String, Leaf> fileTree,
																  int currentNodeOffset, ArrayList<String> fullPropertyPath) {
		String inlineDocumentation = "";

		ASTNode commentBlockPart = commentBlock;
		while (commentBlockPart != null) {
			IElementType type = commentBlockPart.getElementType();
			if (currentNodeOffset > 0 && ((type != TypoScriptTypes.PROPERTY_AND_BLOCK && type != TypoScriptTypes.BLOCK &&
										   commentBlockPart.getTextRange().getEndOffset() >= currentNodeOffset) ||
										  commentBlockPart.getStartOffset() >= currentNodeOffset)) {
				break;
			}

			if (type == TypoScriptTypes.TYPE_ANNOTATION_LINE) {
				// Two trailing line breaks are reduced to the documentation text before an
				// annotation line.
				if (inlineDocumentation.endsWith("\n\n")) {
					inlineDocumentation = inlineDocumentation.substring(0, inlineDocumentation.length() - 2);
				}

				HashMap<String, Leaf> newFileTree = handleTypeAnnotation(commentBlockPart.getFirstChildNode(), fileTree,
																		 fullPropertyPath, inlineDocumentation);
				if (newFileTree != null) {
					fileTree = newFileTree;
				}
			} else if (type == TypoScriptTypes.COMMENT_TEXT || type == TypoScriptTypes.COMMENT) {
				String text = commentBlockPart.getText();
				// Lone asterisks of a block comment are left out of the inline documentation.
				if (!text.equals("*")) {
					inlineDocumentation += text + ' ';
				}
			} else if (type == TypoScriptTypes.CRLF) {
				inlineDocumentation += '\n';
			}

			commentBlockPart = commentBlockPart.getTreeNext();
		}

		return fileTree;
	}

	/**
	 * Processes the multi line value block of a code block and handles the whole block as one.
	 *
	 * @param multiLineValueBlock  The first child of the code block.
	 * @param fileTree             The current file tree.
	 * @param fullPropertyPath     The current path of the leaf e.g lib.x.y => [lib, x, y].
	 */
	protected static HashMap<String, Leaf> handleMultiLineValueBlockType(@NotNull ASTNode multiLineValueBlock,
																		 @NotNull HashMap<String, Leaf> fileTree,
																		 @NotNull ArrayList<String> fullPropertyPath) {
		fullPropertyPath = new ArrayList<>(fullPropertyPath);

		ASTNode multiLineValueBlockPart = multiLineValueBlock;
		Leaf currentLeaf = null;
		String newValue = "";
		while (multiLineValueBlockPart != null) {
			IElementType type = multiLineValueBlockPart.getElementType();
			if (type == TypoScriptTypes.KEYWORD) {
				fullPropertyPath.add(multiLineValueBlockPart.getText());
				currentLeaf = checkAndGetCurrentLeafFromPropertyPath(fullPropertyPath, fileTree, multiLineValueBlockPart.getPsi());
			}

			if (type == TypoScriptTypes.MULTI_LINE_VALUE_BLOCK) {
				newValue = multiLineValueBlockPart.getText();
				// Line breaks are folded into spaces so the value fits on one line.
				newValue = newValue.replace("\n", " ");
				break;
			}

			multiLineValueBlockPart = multiLineValueBlockPart.getTreeNext();
		}

		// The value applies only when a block body was found and a keyword named the leaf; it
		// replaces children and any copy path.
		if (!newValue.isEmpty() && currentLeaf != null && multiLineValueBlockPart != null) {
			currentLeaf.setDefined(true);
			currentLeaf.setCopyPath("");
			currentLeaf.setLeafs(new HashMap<>());
			currentLeaf.addPsiElementToAll(multiLineValueBlockPart.getPsi());

			// Values longer than 100 characters are cut to 96 plus "...)", 100 characters in
			// total.
			if (newValue.length() > 100) {
				newValue = newValue.substring(0, 96) + "...)";
			}
			currentLeaf.setValue(newValue);
		}

		return fileTree;
	}

	/**
	 * Iterates through the current fullPropertyPath and searches the leaf. If the leaf exists then it will return it. If it doesn't exists then it
	 * will create it.
	 *
	 * @param fullPropertyPath The current path of the leaf e.g lib.x.y => [lib, x, y].
	 * @param fileTree         The current file tree.
	 * @param psiElement       The psi element related to the key.
	 */
	protected static Leaf checkAndGetCurrentLeafFromPropertyPath(@NotNull ArrayList<String> fullPropertyPath,
																 @NotNull HashMap<String, Leaf> fileTree, PsiElement psiElement) {
		int index = 0;

		Leaf currentLeaf = null;
		for (String pathElement : fullPropertyPath) {
			if (index == 0) {
				currentLeaf = fileTree.get(pathElement);
				if (currentLeaf == null) {
					currentLeaf = new Leaf(pathElement, true, psiElement);
					fileTree.put(pathElement, currentLeaf);
				}
				currentLeaf.setDefined(true);
			} else {
				Leaf newLeaf = null;
				if (currentLeaf.getLeafSize() > 0) {
					newLeaf = currentLeaf.getLeafs().get(pathElement);
				}

				String parentElementType = currentLeaf.getType();
				if (newLeaf == null) {
					// New children take their type from the parent's reference properties, or an
					// empty type when none matches.
					newLeaf = new Leaf(pathElement, getTypeOfElement(pathElement, parentElementType), true, psiElement);
					currentLeaf.putLeaf(pathElement, newLeaf);
				}

				newLeaf.setDefined(true);
				currentLeaf = newLeaf;
			}
			index++;
		}

		return currentLeaf;
	}

	/**
	 * Goes through and solves (copies) the copy path of a {@link Leaf}.
	 *
	 * @param leaf            The leaf to solve copying on it.
	 * @param fileTree        The file tree to find the to copy leaf and leaf.
	 * @param recursionCounter A recursion counter which is used to prevent an endless loop.
	 */
	public static HashMap<String, Leaf> solveLeafCopy(@NotNull Leaf leaf, @NotNull HashMap<String, Leaf> fileTree, int recursionCounter) {
		// Past 1000 chained copies the tree is returned unchanged, which stops copy cycles.
		if (recursionCounter > 999) {
			return fileTree;
		}

		String copyPath = leaf.getCopyPath();
		if (copyPath.isEmpty()) {
			return fileTree;
		}

		Leaf leafToCopy = null;
		boolean invalidPath = false;
		// The copy path is split on every dot, unlike property names, so escaped dots are not kept
		// here.
		String[] propertyCopyPath = copyPath.split("\\.");
		for (int i = 0; i < propertyCopyPath.length; i++) {
			if (propertyCopyPath[i].equals("IntellijIdeaRulezzz")) {
				invalidPath = true;
				break;
			}

			if (i == 0) {
				leafToCopy = fileTree.get(propertyCopyPath[i]);
				// A source missing from this file is looked up in the merged tree of the other
				// files.
				if (leafToCopy == null) {
					HashMap<String, Leaf> comparedFileTreeWithoutCurrent = fileTrees.get(COMPARED_FILE_TREES_WITHOUT_CURRENT_FILE_KEY);
					if (comparedFileTreeWithoutCurrent == null) {
						invalidPath = true;
						break;
					}

					leafToCopy = comparedFileTreeWithoutCurrent.get(propertyCopyPath[i]);
					if (leafToCopy == null) {
						invalidPath = true;
						break;
					}
				}

				// The source is marked defined and then copied, so the target never shares leaves
				// with the source.
				leafToCopy.setDefined(true);
				leafToCopy = leafToCopy.copy();
			} else {
				if (leafToCopy.getLeafSize() <= 0) {
					invalidPath = true;
					break;
				}

				leafToCopy = leafToCopy.getLeafs().get(propertyCopyPath[i]);
				if (leafToCopy == null) {
					invalidPath = true;
					break;
				}

				leafToCopy.setDefined(true);
				leafToCopy = leafToCopy.copy();
			}

			if (leafToCopy == null) {
				invalidPath = true;
				break;
			}
		}

		if (!invalidPath && leafToCopy != null) {
			// A source that is itself a copy is solved first, so chains like a < b, b < c resolve
			// fully.
			if (!leafToCopy.getCopyPath().isEmpty()) {
				recursionCounter++;
				fileTree = solveLeafCopy(leafToCopy, fileTree, recursionCounter);
			}

			// The copied source fills only the fields and children the target does not define, so
			// the target's own settings win.
			compareTwoLeafs(leafToCopy, leaf, 0);
		}

		return fileTree;
	}

	/**
	 * Returns the current type of a child of an element.
	 *
	 * @param elementName       The name of the current child element to get the type of.
	 * @param parentElementType The name of the type of the parent element.
	 */
	protected static String getTypeOfElement(@NotNull String elementName, @NotNull String parentElementType) {
		String type = "";

		// Unknown parent types give no matching property, which yields an empty type.
		HashMap<String, TsRefPropertyNode> properties = Constants.getTypoScriptReference().getPropertiesOfType(parentElementType);
		TsRefPropertyNode property = properties.get(elementName);
		if (property != null) {
			type = property.getType();
		}

		return type;
	}
}
//CPD-ON
