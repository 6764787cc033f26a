/*
 * Hands the IDE a builder for a TypoScript file's structure view. Each call to
 * createStructureViewModel makes a new TypoScriptStructureViewModel for the file and editor, whose
 * root node stands for the whole file.
 */
package de.cyretix.typoscript.editor.structureView;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of a factory to create a structure view for a TypoScript file.
 */
@SuppressWarnings("rawtypes")
public class TypoScriptStructureViewFactory implements PsiStructureViewFactory {
	@Nullable
	@Override
	public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
		return new TreeBasedStructureViewBuilder() {
			@NotNull
			@Override
			public StructureViewModel createStructureViewModel(@Nullable Editor editor) {
				// The editor may be null; the model is built from the file alone and its root
				// element wraps that file.
				return new TypoScriptStructureViewModel(psiFile, editor);
			}

			@Override
			public boolean isRootNodeShown() {
				// The root is shown, so the tree starts with a node labelled with the file name
				// and the TypoScript icon.
				return true;
			}
		};
	}
}
