package de.cyretix.typoscript.editor.index;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;

import de.cyretix.typoscript.language.TypoScriptFileType;

import org.jetbrains.annotations.NotNull;

/**
 * Index input filter that passes every file of TypoScriptFileType; INSTANCE is the shared object
 * to hand to an index.
 */
public class TypoScriptInputFilter extends DefaultFileTypeSpecificInputFilter {
	/**
	 * Shared instance of the FileBasedIndex.InputFilter implementation
	 */
	public static TypoScriptInputFilter INSTANCE = new TypoScriptInputFilter();

	@Override
	public boolean acceptInput(@NotNull final VirtualFile file) {
		// Reached only for TypoScript files, and every one of them is indexed.
		return true;
	}

	/**
	 * Tells DefaultFileTypeSpecificInputFilter which file type to index
	 */
	public TypoScriptInputFilter() {
		super(TypoScriptFileType.INSTANCE);
	}
}
