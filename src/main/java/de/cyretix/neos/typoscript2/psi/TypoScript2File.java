/*
 * Roots the tree of each parsed TypoScript2 file; the parser definition builds it from a view
 * provider, and it reports the TypoScript2 language and file type.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import de.cyretix.neos.typoscript2.language.TypoScript2FileType;
import de.cyretix.neos.typoscript2.language.TypoScript2Language;

import org.jetbrains.annotations.NotNull;

/**
 * The PSI file of a TypoScript2 file, the root of its tree.
 */
public class TypoScript2File extends PsiFileBase {
	public TypoScript2File(@NotNull FileViewProvider viewProvider) {
		super(viewProvider, TypoScript2Language.INSTANCE);
	}

	@NotNull
	@Override
	public FileType getFileType() {
		// Always the shared file type instance, whatever the view provider holds.
		return TypoScript2FileType.INSTANCE;
	}

	@Override
	public String toString() {
		// Label of the root node in PSI tree dumps.
		return "TypoScript2 File";
	}
}
