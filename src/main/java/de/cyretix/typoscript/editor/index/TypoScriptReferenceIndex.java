package de.cyretix.typoscript.editor.index;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.indexing.ScalarIndexExtension;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Same layout as TypoScriptFileIndex, but with its own ID and input filter, so it holds only files
 * named tsref.xml, keyed by project base path.
 */
public class TypoScriptReferenceIndex extends ScalarIndexExtension<String> {
	/**
	 * Generate a unique id for the index
	 */
	public static final ID<String, Void> TYPO_SCRIPT_REFERENCE_INDEX = ID.create("TypoScriptReferenceIndex");

	/**
	 * IndexFunction for the ScalarIndexExtension
	 */
	private DataIndexer<String, Void, FileContent> myDataIndexer = new MyDataIndexer();

	/**
	 * @return The name of the index
	 */
	@NotNull
	@Override
	public ID<String, Void> getName() {
		return TYPO_SCRIPT_REFERENCE_INDEX;
	}

	/**
	 * Table versioning
	 */
	@Override
	public int getVersion() {
		// Raise this number whenever MyDataIndexer's output changes, so stored entries are
		// rebuilt.
		return 1;
	}

	/**
	 * @return The indexer that builds the index entries
	 */
	@NotNull
	@Override
	public DataIndexer<String, Void, FileContent> getIndexer() {
		return myDataIndexer;
	}

	/**
	 * @return The KeyDescriptor describes which type of keys the index has
	 */
	@NotNull
	@Override
	public KeyDescriptor<String> getKeyDescriptor() {
		return new EnumeratorStringDescriptor();
	}

	/**
	 * @return The FileBasedIndex.InputFilter is responsible for selected those files for which the index is built
	 */
	@NotNull
	@Override
	public FileBasedIndex.InputFilter getInputFilter() {
		return TypoScriptReferenceInputFilter.INSTANCE;
	}

	/**
	 * @return If true, contents of files in the scope is loaded into memory during indexing
	 */
	@Override
	public boolean dependsOnFileContent() {
		return true;
	}

	/**
	 * Returns all index keys from scope
	 *
	 * @param project The project to search in
	 * @return Collection of all index keys
	 */
	public static Collection<String> getNames(final Project project) {
		return FileBasedIndex.getInstance().getAllKeys(TYPO_SCRIPT_REFERENCE_INDEX, project);
	}

	/**
	 * Returns all file names from scope
	 *
	 * @param project The project to search in
	 * @return Collection of all files
	 */
	public static Collection<VirtualFile> getFilesForProject(final Project project) {
		String projectRoot = project.getBasePath();
		if (projectRoot == null) {
			// A null base path becomes "", which is never stored as a key, so no files are
			// returned.
			projectRoot = "";
		}

		GlobalSearchScope scope = GlobalSearchScope.allScope(project);
		// The key must equal the project base path written in MyDataIndexer.map.
		return FileBasedIndex.getInstance().getContainingFiles(TYPO_SCRIPT_REFERENCE_INDEX, projectRoot, scope);
	}

	private static class MyDataIndexer implements DataIndexer<String, Void, FileContent> {
		@NotNull
		@Override
		public Map<String, Void> map(@NotNull final FileContent inputData) {
			final Map<String, Void> map = new THashMap<>();

			String basePath = inputData.getProject().getBasePath();
			// Files of a project without a base path add no key and are never found.
			if (basePath == null || basePath.isEmpty()) {
				return map;
			}

			map.put(basePath, null);

			return map;
		}
	}
}
