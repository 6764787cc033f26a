/*
 * Stand-in for the IntelliJ Platform host: the file based indexes, built on demand over the project's files.
 */
package standin;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContentImpl;
import com.intellij.util.indexing.ID;
import com.intellij.util.indexing.IndexableFileSet;
import com.intellij.util.indexing.IndexingDataKeys;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FileBasedIndex of the stand-in IDE. Each query runs the index extension's input filter and indexer
 * over the files under the project folder as they are on disk at that moment, so files created
 * since are seen. Only the queries the plugin makes are there; the others throw.
 */
public class IdeFileBasedIndex extends FileBasedIndex {
	/** The project of the IDE, whose files are indexed. */
	private final Project project;

	/** The registered index extensions by their ID. */
	private final Map<ID<?, ?>, FileBasedIndexExtension<?, ?>> extensions = new HashMap<>();

	public IdeFileBasedIndex(Project project) {
		this.project = project;
	}

	/**
	 * Registers an index extension of plugin.xml.
	 */
	public void register(FileBasedIndexExtension<?, ?> extension) {
		extensions.put(extension.getName(), extension);
	}

	@Override
	public <K, V> Collection<VirtualFile> getContainingFiles(ID<K, V> id, K key, GlobalSearchScope scope) {
		List<VirtualFile> files = new ArrayList<>();
		index(id).forEach((file, entries) -> {
			// Keys match by the map's equals and hashCode; the platform compares them with the
			// extension's key descriptor.
			if (entries.containsKey(key) && scope.contains(file)) {
				files.add(file);
			}
		});
		return files;
	}

	@Override
	public <K> Collection<K> getAllKeys(ID<K, ?> id, Project project) {
		Set<K> keys = new LinkedHashSet<>();
		// The project argument is ignored; the keys come from the files of the IDE's own project.
		index(id).values().forEach(entries -> keys.addAll(entries.keySet()));
		return keys;
	}

	/**
	 * Runs an index over the project's files: each file that the input filter takes (of the file
	 * types it names, if it names any) with the indexer's entries for it, in path order.
	 */
	@SuppressWarnings("unchecked")
	private <K, V> Map<VirtualFile, Map<K, V>> index(ID<K, ?> id) {
		FileBasedIndexExtension<K, V> extension = (FileBasedIndexExtension<K, V>) extensions.get(id);
		if (extension == null) {
			throw new IllegalArgumentException("No index registered as " + id);
		}
		InputFilter filter = extension.getInputFilter();
		Set<FileType> fileTypes = new HashSet<>();
		if (filter instanceof FileTypeSpecificInputFilter) {
			((FileTypeSpecificInputFilter) filter).registerFileTypesUsedForIndexing(fileTypes::add);
		}

		Map<VirtualFile, Map<K, V>> index = new LinkedHashMap<>();
		// Every file under the base folder is walked, with no content roots or excluded folders as
		// in the platform.
		VfsUtilCore.iterateChildrenRecursively(project.getBaseDir(), null, file -> {
			if ((file.isDirectory() && !extension.indexDirectories())
					|| (!fileTypes.isEmpty() && !fileTypes.contains(file.getFileType()))
					|| !filter.acceptInput(file)) {
				return true;
			}
			try {
				FileContentImpl content = new FileContentImpl(file, file.contentsToByteArray());
				content.putUserData(IndexingDataKeys.PROJECT, project);
				index.put(file, extension.getIndexer().map(content));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return true;
		});
		return index;
	}

	@Override
	public void iterateIndexableFiles(ContentIterator processor, Project project, ProgressIndicator indicator) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void registerIndexableSet(IndexableFileSet set, Project project) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeIndexableSet(IndexableFileSet set) {
		throw new UnsupportedOperationException();
	}

	@Override
	public VirtualFile findFileById(Project project, int id) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K, V> List<V> getValues(ID<K, V> id, K key, GlobalSearchScope scope) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K, V> boolean processValues(ID<K, V> id, K key, VirtualFile file, ValueProcessor<V> processor, GlobalSearchScope scope) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K, V> boolean processFilesContainingAllKeys(ID<K, V> id, Collection<K> keys, GlobalSearchScope scope, Condition<V> condition, Processor<VirtualFile> processor) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K> void ensureUpToDate(ID<K, ?> id, Project project, GlobalSearchScope scope) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void requestRebuild(ID<?, ?> id, Throwable cause) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K> void scheduleRebuild(ID<K, ?> id, Throwable cause) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void requestReindex(VirtualFile file) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K, V> boolean getFilesWithKey(ID<K, V> id, Set<K> keys, Processor<VirtualFile> processor, GlobalSearchScope scope) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <K> boolean processAllKeys(ID<K, ?> id, Processor<K> processor, Project project) {
		throw new UnsupportedOperationException();
	}
}
