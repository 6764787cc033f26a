package de.cyretix.typoscript.editor.index;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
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

import de.cyretix.common.configuration.ProjectConfiguration;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Every accepted file is stored under one key, the project base path, so the index serves to list
 * a project's TypoScript files rather than to look them up by content.
 */
public class TypoScriptFileIndex extends ScalarIndexExtension<String> {
	/**
	 * Generate a unique id for the index
	 */
	public static final ID<String, Void> TYPO_SCRIPT_FILE_INDEX = ID.create("TypoScriptFileIndex");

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
		return TYPO_SCRIPT_FILE_INDEX;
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
		return TypoScriptInputFilter.INSTANCE;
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
		return FileBasedIndex.getInstance().getAllKeys(TYPO_SCRIPT_FILE_INDEX, project);
	}

	/**
	 * Returns all file names from scope
	 *
	 * @param project The project to search in
	 * @return Collection of all files
	 */
	public static Collection<VirtualFile> getFilesForProject(final Project project) {
		String projectRoot = project.getBasePath();
		// A null base path becomes "", which MyDataIndexer never stores, so the lookup then
		// returns no files.
		if (projectRoot == null) {
			projectRoot = "";
		}

		GlobalSearchScope scope = GlobalSearchScope.allScope(project);
		// The key must equal the one written in MyDataIndexer.map, which is the project base path.
		return FileBasedIndex.getInstance().getContainingFiles(TYPO_SCRIPT_FILE_INDEX, projectRoot, scope);
	}

	/**
	 * Get all file names, but we want to replace the path that it looks like EXT:<extension_name>/path/to/file/ResourSu.ts
	 * This could be also wrong if the folder is called ext/<extension_name> but this is less risky
	 *
	 * @param project The project to search in
	 * @return Collection of all files
	 */
	public static ArrayList<LookupElement> getFilePathsAsLookupElements(final Project project) {
		ArrayList<LookupElement> lookupElements = new ArrayList<>();

		Collection<VirtualFile> fileResults = getFilesForProject(project);

		for (VirtualFile virtualFile : fileResults) {
			String filePath = virtualFile.getPath();

			// The limit 2 cuts at the first "/ext/" only, e.g.
			// "/web/typo3conf/ext/news/Configuration/setup.ts" gives "news/Configuration/setup.ts"
			// and then "EXT:news/Configuration/setup.ts".
			String[] splittedFilePath = filePath.split("/ext/", 2);
			if (splittedFilePath.length <= 1) {
				splittedFilePath = filePath.split("/sysext/", 2);
			}

			if (splittedFilePath.length <= 1) {
				// Files outside any ext folder are offered relative to the project root. With no
				// root configured the file is skipped.
				String projectRoot = ProjectConfiguration.getProjectRootByProject(project);
				if (projectRoot.length() <= 0) {
					continue;
				}

				splittedFilePath = filePath.split(Pattern.quote(projectRoot), 2);

				// If the root does not occur in the path, nothing is added for this file.
				if (splittedFilePath.length > 1) {
					lookupElements.add(LookupElementBuilder.create(splittedFilePath[1]));
				}

				continue;
			}

			String replacedPath = "EXT:" + splittedFilePath[1];

			lookupElements.add(LookupElementBuilder.create(replacedPath));
		}

		return lookupElements;
	}

	/**
	 * Get all file directory names, but we want to replace the path that it looks like EXT:<extension_name>/path/to/file/
	 * This could be also wrong if the folder is called ext/<extension_name> but this is less risky
	 *
	 * @param project The project to search in
	 * @return Collection of all files
	 */
	public static ArrayList<LookupElement> getFileDirsAsLookupElements(final Project project) {
		ArrayList<LookupElement> lookupElements = new ArrayList<>();

		Collection<VirtualFile> fileResults = getFilesForProject(project);

		for (VirtualFile fileResult : fileResults) {
			VirtualFile virtualFileFolder = fileResult.getParent();

			// Same rules as getFilePathsAsLookupElements, applied to the parent folder without a
			// trailing slash, e.g. "EXT:news/Configuration". Each file adds its folder, so a
			// folder holding several files appears once per file.
			String filePath = virtualFileFolder.getPath();

			String[] splittedFilePath = filePath.split("/ext/", 2);
			if (splittedFilePath.length <= 1) {
				splittedFilePath = filePath.split("/sysext/", 2);
			}

			if (splittedFilePath.length <= 1) {
				String projectRoot = ProjectConfiguration.getProjectRootByProject(project);
				if (projectRoot.length() <= 0) {
					continue;
				}

				splittedFilePath = filePath.split(Pattern.quote(projectRoot), 2);

				if (splittedFilePath.length > 1) {
					lookupElements.add(LookupElementBuilder.create(splittedFilePath[1]));
				}

				continue;
			}

			String replacedPath = "EXT:" + splittedFilePath[1];

			lookupElements.add(LookupElementBuilder.create(replacedPath));
		}

		return lookupElements;
	}

	private static class MyDataIndexer implements DataIndexer<String, Void, FileContent> {
		@NotNull
		@Override
		public Map<String, Void> map(@NotNull final FileContent inputData) {
			// The only key is the project base path. A null or empty path leaves the file out of
			// every lookup.
			final Map<String, Void> map = new THashMap<>();

			String basePath = inputData.getProject().getBasePath();
			if (basePath == null || basePath.isEmpty()) {
				return map;
			}

			map.put(basePath, null);

			return map;
		}
	}
}
