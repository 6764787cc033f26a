/*
 * Restricts an index to the TypoScript reference file. Only files of the XML file type reach
 * acceptInput, which then keeps those named tsref.xml.
 */
package de.cyretix.typoscript.editor.index;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DefaultFileTypeSpecificInputFilter;

import org.jetbrains.annotations.NotNull;

public class TypoScriptReferenceInputFilter extends DefaultFileTypeSpecificInputFilter {
	/**
	 * Shared instance of the FileBasedIndex.InputFilter implementation
	 */
	public static TypoScriptReferenceInputFilter INSTANCE = new TypoScriptReferenceInputFilter();

	@Override
	public boolean acceptInput(@NotNull final VirtualFile file) {
		// Exact, case-sensitive match on the file name alone, so a tsref.xml in any folder is
		// accepted and TSREF.xml is not.
		return file.getName().equals("tsref.xml");
	}

	/**
	 * Tells DefaultFileTypeSpecificInputFilter which file type to index
	 */
	public TypoScriptReferenceInputFilter() {
		// The XML file type is looked up in the registry by its extension.
		super(new FileType[]{
				FileTypeRegistry.getInstance().getFileTypeByExtension("xml"),
		});
	}
}
