/*
 * Stand-in for the IntelliJ Platform host: the local file system, writable, as in the IDE.
 */
package standin;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.local.CoreLocalFileSystem;
import com.intellij.openapi.vfs.local.CoreLocalVirtualFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The core's local file system made writable: new files and folders are written to disk, and a
 * folder lists its children from disk on each call, so what was created since is seen.
 */
public class IdeLocalFileSystem extends CoreLocalFileSystem {
	@Override
	public VirtualFile findFileByIoFile(File file) {
		return file.exists() ? new LocalFile(this, file) : null;
	}

	@Override
	public VirtualFile createChildFile(Object requestor, VirtualFile parent, String name) throws IOException {
		File file = new File(parent.getPath(), name);
		if (!file.createNewFile()) {
			throw new IOException("File already exists: " + file);
		}
		return findFileByIoFile(file);
	}

	@Override
	public VirtualFile createChildDirectory(Object requestor, VirtualFile parent, String name) throws IOException {
		File directory = new File(parent.getPath(), name);
		if (!directory.mkdir()) {
			throw new IOException("Cannot create directory: " + directory);
		}
		return findFileByIoFile(directory);
	}

	/**
	 * A file or folder on disk: writable, its children and parent read fresh from disk.
	 */
	private static class LocalFile extends CoreLocalVirtualFile {
		private final IdeLocalFileSystem fileSystem;

		private final File ioFile;

		LocalFile(IdeLocalFileSystem fileSystem, File ioFile) {
			super(fileSystem, ioFile);
			this.fileSystem = fileSystem;
			this.ioFile = ioFile;
		}

		@Override
		public boolean isWritable() {
			return ioFile.canWrite();
		}

		@Override
		public VirtualFile getParent() {
			File parent = ioFile.getParentFile();
			return parent == null ? null : new LocalFile(fileSystem, parent);
		}

		/**
		 * The children sorted by name, so that every listing comes in the same order.
		 */
		@Override
		public VirtualFile[] getChildren() {
			File[] files = ioFile.listFiles();
			if (files == null) {
				return EMPTY_ARRAY;
			}
			Arrays.sort(files);
			VirtualFile[] children = new VirtualFile[files.length];
			for (int i = 0; i < files.length; i++) {
				children[i] = new LocalFile(fileSystem, files[i]);
			}
			return children;
		}

		/**
		 * Both stamps are ignored here, unlike the IDE's local file system, which sets the file's
		 * time stamp when a new one is given.
		 */
		@Override
		public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
			return new FileOutputStream(ioFile);
		}
	}
}
