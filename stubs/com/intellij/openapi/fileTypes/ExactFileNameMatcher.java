/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.fileTypes;

/**
 * Matches one file name, case-sensitive.
 */
public class ExactFileNameMatcher implements FileNameMatcher {
	private final String fileName;

	/**
	 * @param fileName The file name
	 */
	public ExactFileNameMatcher(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public boolean acceptsCharSequence(CharSequence fileName) {
		return this.fileName.contentEquals(fileName);
	}

	@Override
	public String getPresentableString() {
		return fileName;
	}
}
