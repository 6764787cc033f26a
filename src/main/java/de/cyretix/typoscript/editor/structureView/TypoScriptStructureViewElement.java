/*
 * Builds the nodes of the TypoScript structure view, one class serving both as the tree element
 * and as its own presentation. The root node wraps the file's PSI element and, each time its
 * children are asked for, parses the file into a map of Leaf objects through
 * TypoScriptFileTreeUtility. Every deeper node wraps one Leaf and takes that leaf's own sub-leaf
 * map as its children, so expanding the tree walks the Leaf model without parsing again. Text,
 * icon and navigation all depend on whether a node wraps the file element or a leaf.
 */
package de.cyretix.typoscript.editor.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.PlatformIcons;

import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;
import de.cyretix.typoscript.models.Leaf;
import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.resources.TypoScriptResources;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Representation of a structure element.
 */
@SuppressWarnings("rawtypes")
public class TypoScriptStructureViewElement implements StructureViewTreeElement, ItemPresentation {
	/**
	 * Exactly one of ELEMENT and LEAF is set: the PSI constructor leaves LEAF null and the leaf
	 * constructor leaves ELEMENT null, so the methods below branch on which one is present.
	 */
	protected final PsiElement ELEMENT;
	protected final Leaf LEAF;
	protected final IElementType TYPE;
	/**
	 * For leaf nodes this is the map handed to the constructor; for the PSI-backed root it is
	 * rebuilt on every getChildren call.
	 */
	protected HashMap<String, Leaf> children;

	/**
	 * Constructor for a structure view element.
	 *
	 * @param element The element that has a structure view element.
	 */
	public TypoScriptStructureViewElement(@NotNull PsiElement element, HashMap<String, Leaf> children) {
		this.ELEMENT = element;
		this.TYPE = element.getNode().getElementType();
		this.LEAF = null;
	}

	/**
	 * Constructor for a structure view element.
	 *
	 * @param leaf A leaf.
	 */
	public TypoScriptStructureViewElement(@NotNull Leaf leaf, HashMap<String, Leaf> children) {
		this.LEAF = leaf;
		this.children = children;
		this.TYPE = null;
		this.ELEMENT = null;
	}

	@Override
	public Object getValue() {
		return (ELEMENT != null) ? ELEMENT : LEAF;
	}

	@NotNull
	@Override
	public ItemPresentation getPresentation() {
		return this;
	}

	@NotNull
	@Override
	public TreeElement[] getChildren() {
		if (ELEMENT != null) {
			ASTNode astNode = ELEMENT.getNode().getFirstChildNode();
			if (astNode != null) {
				// Reparsing on each call keeps the tree in step with edits to the file; a file
				// with no child nodes gets a null map and so an empty child list.
				children = TypoScriptFileTreeUtility.createTypoScriptTreeOfFile(astNode, -1, null, true);
			} else {
				children = null;
			}
		}

		// A null or empty map yields EMPTY_ARRAY, so such nodes have no children.
		if (children != null && children.size() > 0) {
			ArrayList<TreeElement> treeElements = new ArrayList<>();
			for (Leaf leaf : children.values()) {
				// Undefined leaves are skipped, and so is their whole subtree, because deeper
				// nodes are reached only through their parent leaf.
				if (leaf.isDefined()) {
					if (!leaf.getCopyPath().isEmpty()) {
						// The copy is resolved before the node is wrapped, and the returned map
						// replaces the field; the loop still runs over the values of the map it
						// started with.
						children = TypoScriptFileTreeUtility.solveLeafCopy(leaf, children, 0);
					}
					treeElements.add(new TypoScriptStructureViewElement(leaf, leaf.getLeafs()));
				}
			}
			return treeElements.toArray(new TreeElement[treeElements.size()]);
		}

		return EMPTY_ARRAY;
	}

	@Override
	public String getPresentableText() {
		String name = "";

		if (ELEMENT instanceof TypoScriptFile) {
			// Get the filename as name for the structure view for the file
			name = ELEMENT.getContainingFile().getName();
		} else if (LEAF != null) {
			String value = LEAF.getValue();
			// A leaf named "page" with value "PAGE" reads "page = PAGE"; with an empty value only
			// "page" is shown.
			name = LEAF.getName() + ((!value.isEmpty()) ? " = " + value : "");
		}
		return name;
	}

	@Override
	public String getLocationString() {
		// This field should actually indicate the directory of a file, but this is not needed here.
		return null;
	}

	@Override
	public Icon getIcon(boolean open) {
		Icon icon;

		if (ELEMENT instanceof TypoScriptFile) {
			icon = TypoScriptResources.ICON;
		} else if (LEAF.getValue().isEmpty()) {
			icon = PlatformIcons.ADVICE_ICON;
		} else {
			icon = PlatformIcons.PROPERTY_ICON;
		}

		return icon;
	}

	@Override
	public boolean canNavigateToSource() {
		PsiElement psiElement = null;
		if (LEAF != null) {
			psiElement = LEAF.getFirstPsiElement();
		}
		// Navigation goes to the leaf's first PSI element cast to NavigationItem; the file root
		// has no leaf and reports false.
		return psiElement != null && ((NavigationItem) psiElement).canNavigateToSource();
	}

	@Override
	public boolean canNavigate() {
		PsiElement psiElement = null;
		if (LEAF != null) {
			psiElement = LEAF.getFirstPsiElement();
		}
		return psiElement != null && ((NavigationItem) psiElement).canNavigate();
	}

	@Override
	public void navigate(boolean requestFocus) {
		PsiElement psiElement = null;
		if (LEAF != null) {
			psiElement = LEAF.getFirstPsiElement();
		}

		if (psiElement != null) {
			((NavigationItem) psiElement).navigate(requestFocus);
		}
	}
}
