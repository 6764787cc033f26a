package de.cyretix.typoscript.models;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One key of a TypoScript file tree, e.g. "lib" or "teaser" of lib.teaser: its name, reference type, value, copy
 * source, annotated type and inline description, whether the code defines it, its children by name, and the PSI
 * elements that define it. The strings are never null; an unset one is empty.
 */
public class Leaf {
	protected String name;
	protected String type;
	protected String value;
	protected String copyPath;
	protected String annotatedType;
	protected String inlineDescription;
	protected boolean defined;
	protected HashMap<String, Leaf> leafs;
	/**
	 * The PSI elements that define the key, in the order they were found; the first one is where the key was
	 * created.
	 */
	protected ArrayList<PsiElement> psiElements;

	/**
	 * Constructor for an empty, undefined leaf.
	 */
	public Leaf() {
		this.name = "";
		this.type = "";
		this.value = "";
		this.copyPath = "";
		this.annotatedType = "";
		this.inlineDescription = "";
		this.defined = false;
		// Children are keyed by name in a HashMap, so iterating them gives no particular order,
		// not the order of the file.
		this.leafs = new HashMap<>();
		this.psiElements = new ArrayList<>();
	}

	/**
	 * Constructor for a leaf without PSI element, e.g. one taken from the TypoScript reference.
	 *
	 * @param name    The key.
	 * @param type    The reference type.
	 * @param defined If the key is defined.
	 */
	public Leaf(String name, String type, boolean defined) {
		this();
		this.name = name;
		this.type = type;
		this.defined = defined;
	}

	/**
	 * Constructor for a leaf without type.
	 *
	 * @param name       The key.
	 * @param defined    If the key is defined.
	 * @param psiElement The PSI element that creates the key.
	 */
	public Leaf(String name, boolean defined, PsiElement psiElement) {
		this();
		this.name = name;
		this.defined = defined;
		// A null element is skipped, so the leaf then has no PSI element and getFirstPsiElement
		// returns null.
		this.addPsiElementToAll(psiElement);
	}

	/**
	 * Constructor
	 *
	 * @param name       The key.
	 * @param type       The reference type.
	 * @param defined    If the key is defined.
	 * @param psiElement The PSI element that creates the key.
	 */
	public Leaf(String name, String type, boolean defined, PsiElement psiElement) {
		// Chains through the three-argument constructor, which starts from the empty defaults, so
		// value, copy path and annotation stay empty.
		this(name, type, defined);
		this.addPsiElementToAll(psiElement);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return The type from the TypoScript reference, e.g. "TEXT" for lib.x = TEXT.
	 */
	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return The assigned value.
	 */
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return The source path of a copy (lib.x < lib.y), empty when the key is not a copy or the copy is solved.
	 */
	public String getCopyPath() {
		return this.copyPath;
	}

	public void setCopyPath(String copyPath) {
		this.copyPath = copyPath;
	}

	/**
	 * @return The type given by a type annotation (# @type lib.x COA).
	 */
	public String getAnnotatedType() {
		return this.annotatedType;
	}

	public void setAnnotatedType(String annotatedType) {
		this.annotatedType = annotatedType;
	}

	/**
	 * @return The documentation written in the comment block of a type annotation.
	 */
	public String getInlineDescription() {
		return this.inlineDescription;
	}

	public void setInlineDescription(String inlineDescription) {
		this.inlineDescription = inlineDescription;
	}

	/**
	 * @return If the key is defined in the code or the reference, rather than only named by a type annotation.
	 */
	public boolean isDefined() {
		return this.defined;
	}

	public void setDefined(boolean defined) {
		this.defined = defined;
	}

	/**
	 * @return The children by key; the map itself, so changes to it change the leaf.
	 */
	public HashMap<String, Leaf> getLeafs() {
		return this.leafs;
	}

	public void setLeafs(HashMap<String, Leaf> leafs) {
		// Stores the given map itself, so the leaf and the caller share it from then on.
		this.leafs = leafs;
	}

	public int getLeafSize() {
		return this.leafs.size();
	}

	/**
	 * Adds a child, replacing a child of the same key.
	 *
	 * @param name The key of the child.
	 * @param leaf The child.
	 */
	public void putLeaf(String name, Leaf leaf) {
		this.leafs.put(name, leaf);
	}

	public void removeLeaf(String name) {
		// A key that is not there leaves the children unchanged.
		this.leafs.remove(name);
	}

	public void removeAllLeafs() {
		this.leafs.clear();
	}

	/**
	 * Copies the leaf with its whole subtree, so that changes to the copy leave this leaf and its children alone.
	 * The PSI elements themselves are shared, so a copied key still leads to where its source is defined.
	 *
	 * @return The copy.
	 */
	public Leaf copy() {
		// This constructor adds no PSI element, so the list below gets the source's elements in
		// their order, and the first one stays first.
		Leaf leaf = new Leaf(this.name, this.type, this.defined);
		leaf.value = this.value;
		leaf.copyPath = this.copyPath;
		leaf.annotatedType = this.annotatedType;
		leaf.inlineDescription = this.inlineDescription;
		leaf.psiElements.addAll(this.psiElements);

		for (Map.Entry<String, Leaf> child : this.leafs.entrySet()) {
			// Each child is copied in turn, so the copy costs one new leaf for every key of the
			// subtree.
			leaf.leafs.put(child.getKey(), child.getValue().copy());
		}

		return leaf;
	}

	/**
	 * Adds a PSI element to all the PSI elements that define the key (this leaf only, not its children). An
	 * element that is already there is not added twice.
	 *
	 * @param psiElement The PSI element.
	 */
	public void addPsiElementToAll(PsiElement psiElement) {
		// contains compares with equals; the first element added stays at index 0 because new ones
		// only go to the end.
		if (psiElement != null && !this.psiElements.contains(psiElement)) {
			this.psiElements.add(psiElement);
		}
	}

	/**
	 * @return All PSI elements that define the key, e.g. the targets of Go to Declaration.
	 */
	public ArrayList<PsiElement> getAllPsiElements() {
		// The list itself, so an element added through it skips the duplicate check above.
		return this.psiElements;
	}

	/**
	 * @return The PSI element where the key was created, or null if it has none (e.g. it comes from the reference).
	 */
	public PsiElement getFirstPsiElement() {
		return this.psiElements.isEmpty() ? null : this.psiElements.get(0);
	}
}
