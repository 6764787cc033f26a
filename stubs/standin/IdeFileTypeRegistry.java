/*
 * Stand-in for the IntelliJ Platform host: the file type registry, fed by the plugin's file type
 * factories.
 */
package standin;

import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Knows the file types that the file type factories hand to it, with their file name matchers.
 * A file name is looked up as in the IDE: exact names first, then other patterns, then
 * extensions; a name that none matches is of the unknown file type.
 */
public class IdeFileTypeRegistry extends FileTypeRegistry implements FileTypeConsumer {
	/**
	 * A file name matcher and the file type of the names it accepts.
	 */
	private record Association(FileNameMatcher matcher, FileType fileType) {
	}

	private final List<FileType> fileTypes = new ArrayList<>(List.of(UnknownFileType.INSTANCE));

	/** The associations in the order they were made. */
	private final List<Association> associations = new ArrayList<>();

	/**
	 * The IDE's own file type of *.xml files, registered before any plugin's.
	 */
	public IdeFileTypeRegistry() {
		consume(new FileType() {
			@Override
			public String getName() {
				return "XML";
			}

			@Override
			public String getDescription() {
				return "XML";
			}

			@Override
			public String getDefaultExtension() {
				return "xml";
			}

			@Override
			public Icon getIcon() {
				// This XML type has no icon here, unlike the IDE's own XML file type.
				return null;
			}

			@Override
			public boolean isBinary() {
				return false;
			}

			@Override
			public boolean isReadOnly() {
				return false;
			}

			@Override
			public String getCharset(VirtualFile file, byte[] content) {
				return null;
			}
		}, new ExtensionFileNameMatcher("xml"));
	}

	/**
	 * Lets a file type factory of plugin.xml create its file types here.
	 */
	public void addFactory(FileTypeFactory factory) {
		factory.createFileTypes(this);
	}

	@Override
	public void consume(FileType fileType, FileNameMatcher... matchers) {
		if (!fileTypes.contains(fileType)) {
			fileTypes.add(fileType);
		}
		for (FileNameMatcher matcher : matchers) {
			associations.add(new Association(matcher, fileType));
		}
	}

	@Override
	public boolean isFileIgnored(VirtualFile file) {
		return false;
	}

	@Override
	public boolean isFileOfType(VirtualFile file, FileType fileType) {
		return getFileTypeByFile(file) == fileType;
	}

	@Override
	public FileType[] getRegisteredFileTypes() {
		return fileTypes.toArray(FileType.EMPTY_ARRAY);
	}

	/**
	 * A file made in memory with a file type keeps it; any other goes by its name.
	 */
	@Override
	public FileType getFileTypeByFile(VirtualFile file) {
		if (file instanceof LightVirtualFile && ((LightVirtualFile) file).getAssignedFileType() != null) {
			return ((LightVirtualFile) file).getAssignedFileType();
		}
		return getFileTypeByFileName(file.getName());
	}

	@Override
	public FileType getFileTypeByFileName(String fileName) {
		for (Association association : associations) {
			if (association.matcher() instanceof ExactFileNameMatcher && association.matcher().acceptsCharSequence(fileName)) {
				return association.fileType();
			}
		}
		for (Association association : associations) {
			if (!(association.matcher() instanceof ExtensionFileNameMatcher) && association.matcher().acceptsCharSequence(fileName)) {
				return association.fileType();
			}
		}
		for (Association association : associations) {
			if (association.matcher().acceptsCharSequence(fileName)) {
				return association.fileType();
			}
		}
		return UnknownFileType.INSTANCE;
	}

	/**
	 * @param extension An extension without the dot, e.g. "ts"
	 * @return The file type associated with exactly that extension
	 */
	@Override
	public FileType getFileTypeByExtension(String extension) {
		for (Association association : associations) {
			if (association.matcher() instanceof ExtensionFileNameMatcher
					&& association.matcher().getPresentableString().equalsIgnoreCase("*." + extension)) {
				return association.fileType();
			}
		}
		return UnknownFileType.INSTANCE;
	}

	@Override
	public FileType findFileTypeByName(String fileTypeName) {
		for (FileType fileType : fileTypes) {
			if (fileType.getName().equals(fileTypeName)) {
				return fileType;
			}
		}
		return null;
	}
}
