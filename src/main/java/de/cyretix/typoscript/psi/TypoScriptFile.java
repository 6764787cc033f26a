/*
 * Root PSI node of a parsed TypoScript file, tied to the TypoScript language and file type; the
 * parser definition creates one for each file view.
 */
package de.cyretix.typoscript.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import de.cyretix.typoscript.language.TypoScriptFileType;
import de.cyretix.typoscript.language.TypoScriptLanguage;

import org.jetbrains.annotations.NotNull;

/**
 * The PSI file of a TypoScript file, the root of its tree.
 */
public class TypoScriptFile extends PsiFileBase {
	public TypoScriptFile(@NotNull FileViewProvider viewProvider) {
		super(viewProvider, TypoScriptLanguage.INSTANCE);
	}

	@NotNull
	@Override
	public FileType getFileType() {
		return TypoScriptFileType.INSTANCE;
	}

	@Override
	public String toString() {
		// Fixed label that tree dumps and debug views show for the file node.
		return "TypoScript File";
	}
}
