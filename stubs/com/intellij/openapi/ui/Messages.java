/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * There is no window: a dialog is printed to the stand-in IDE's output as "TITLE: MESSAGE", and what the user types
 * into an input dialog is the next line of Messages.input, a reader that the stand-in IDE sets (its
 * command input). The line confirms the dialog; if the validator refuses it, the dialog ends as cancelled.
 */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import standin.Ide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Message and input dialogs.
 */
public class Messages {
	/**
	 * The lines the user types into input dialogs, one a dialog.
	 */
	public static BufferedReader input;

	/**
	 * Shows an input dialog and confirms it with the next typed line.
	 *
	 * @param project      The project
	 * @param message      The prompt
	 * @param title        The title
	 * @param icon         The icon
	 * @param initialValue The text the field starts with, replaced by the typed line
	 * @param validator    Decides about the typed line
	 * @return The typed line when the validator accepts it, null when it refuses it or input has ended
	 */
	public static String showInputDialog(Project project, String message, String title, Icon icon, String initialValue, InputValidator validator) {
		Ide.current().out().println(title + ": " + message);

		String inputString;
		try {
			inputString = input.readLine();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		// The platform dialog stays open while checkInput or canClose refuses; here a refused line
		// ends it with null.
		if (inputString != null && validator.checkInput(inputString) && validator.canClose(inputString)) {
			return inputString;
		}

		return null;
	}

	/**
	 * Shows an error.
	 *
	 * @param project The project
	 * @param message The error message
	 * @param title   The title
	 */
	public static void showErrorDialog(Project project, String message, String title) {
		Ide.current().out().println(title + ": " + message);
	}

	/**
	 * @return The look and feel's question icon
	 */
	public static Icon getQuestionIcon() {
		return UIManager.getIcon("OptionPane.questionIcon");
	}
}
