/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.fileTypes;

/**
 * Decides whether a file name belongs to a file type.
 */
public interface FileNameMatcher {
	/**
	 * @param fileName The name of the file, without folder
	 * @return Whether the name matches
	 */
	boolean acceptsCharSequence(CharSequence fileName);

	/**
	 * @return The matched names as the user sees them, e.g. "*.ts"
	 */
	String getPresentableString();
}
