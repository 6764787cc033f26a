/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.fileTypes;

/**
 * Matches the file names with an extension, ignoring case.
 */
public class ExtensionFileNameMatcher implements FileNameMatcher {
	private final String extension;

	/**
	 * @param extension The extension, without the dot
	 */
	public ExtensionFileNameMatcher(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean acceptsCharSequence(CharSequence fileName) {
		String dotExtension = "." + extension;
		int start = fileName.length() - dotExtension.length();

		return start >= 0 && fileName.subSequence(start, fileName.length()).toString().equalsIgnoreCase(dotExtension);
	}

	@Override
	public String getPresentableString() {
		return "*." + extension;
	}
}
