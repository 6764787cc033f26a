/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.ui;

/**
 * Decides about the text typed into an input dialog.
 */
public interface InputValidator {
	/**
	 * @param inputString The typed text
	 * @return Whether the dialog may be confirmed with it
	 */
	boolean checkInput(String inputString);

	/**
	 * Called when the dialog is confirmed.
	 *
	 * @param inputString The typed text
	 * @return Whether the dialog closes
	 */
	boolean canClose(String inputString);
}
