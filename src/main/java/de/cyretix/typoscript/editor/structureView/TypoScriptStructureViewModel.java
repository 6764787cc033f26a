package de.cyretix.typoscript.editor.structureView;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the structure view model.
 * This is used to create the model of the structure and the types of the nodes within the structure view.
 */
@SuppressWarnings("rawtypes")
public class TypoScriptStructureViewModel extends StructureViewModelBase
		implements StructureViewModel.ElementInfoProvider {
	/**
	 * Constructor.
	 *
	 * @param psiFile The file for the structure view model.
	 * @param editor  The editor belonging to the file.
	 */
	public TypoScriptStructureViewModel(@NotNull PsiFile psiFile, Editor editor) {
		// The root element is built from the file with no preset children. Its children are read
		// from the AST when the tree first asks for them.
		super(psiFile, editor, new TypoScriptStructureViewElement(psiFile, null));
	}

	/**
	 * Defines whether a plus should always be shown directly.
	 *
	 * @param element An element.
	 * @return Always false (no plus).
	 */
	@Override
	public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
		return false;
	}

	/**
	 * Defines whether the element has always to be a leaf and can not have children or not.
	 *
	 * @param element An element.
	 * @return Default: False
	 */
	@Override
	public boolean isAlwaysLeaf(StructureViewTreeElement element) {
		return false;
	}

	/**
	 * Returns the sortable elements used for the structure view style (asc / desc).
	 */
	@NotNull
	@Override
	public Sorter[] getSorters() {
		// Both sorters are offered in the structure view. Each orders sibling nodes by their
		// presentable text, one ascending and one descending.
		return new Sorter[]{TypoScriptStructureViewSorter.ascSorter, TypoScriptStructureViewSorter.descSorter};
	}
}
