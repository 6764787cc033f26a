/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: the file type registry implements consume(FileType, FileNameMatcher...); the other two forms
 * come down to it.
 */
package com.intellij.openapi.fileTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the file types of a FileTypeFactory.
 */
public interface FileTypeConsumer {
	/**
	 * Registers the file type for its default extension.
	 *
	 * @param fileType The file type
	 */
	default void consume(FileType fileType) {
		consume(fileType, fileType.getDefaultExtension());
	}

	/**
	 * Registers the file type for extensions.
	 *
	 * @param fileType   The file type
	 * @param extensions Extensions without the dot, separated by ';'; empty for none
	 */
	default void consume(FileType fileType, String extensions) {
		List<FileNameMatcher> matchers = new ArrayList<>();

		for (String extension : extensions.split(";")) {
			if (!extension.isEmpty()) {
				matchers.add(new ExtensionFileNameMatcher(extension));
			}
		}

		consume(fileType, matchers.toArray(new FileNameMatcher[0]));
	}

	/**
	 * Registers the file type for the file names the matchers accept.
	 *
	 * @param fileType The file type
	 * @param matchers The matchers
	 */
	void consume(FileType fileType, FileNameMatcher... matchers);
}
