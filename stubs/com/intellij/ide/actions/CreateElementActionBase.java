/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: actionPerformed(event) with a data context that answers CommonDataKeys.PROJECT ("project") with
 * the project and CommonDataKeys.PSI_ELEMENT ("psi.Element") with the PsiDirectory to create in. The created
 * elements are not handed back: they are the new children of the directory.
 */
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.InputValidator;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

/**
 * Base of an action that asks for a name and creates elements of that name in a directory.
 */
public abstract class CreateElementActionBase extends AnAction {
	/**
	 * @param text        The menu text
	 * @param description The description
	 * @param icon        The icon
	 */
	public CreateElementActionBase(String text, String description, Icon icon) {
		super(text, description, icon);
	}

	/**
	 * Asks the user for the name and creates the elements.
	 *
	 * @param project   The project
	 * @param directory The directory to create in
	 * @return The created elements, empty when cancelled
	 */
	protected abstract PsiElement[] invokeDialog(Project project, PsiDirectory directory);

	/**
	 * Creates the elements.
	 *
	 * @param newName   The name the user typed
	 * @param directory The directory to create in
	 * @return The created elements
	 * @throws Exception When they cannot be created
	 */
	protected abstract PsiElement[] create(String newName, PsiDirectory directory) throws Exception;

	/**
	 * @return The title of the dialog that reports a failed creation
	 */
	protected abstract String getErrorTitle();

	/**
	 * Runs the dialog for the directory of the data context.
	 *
	 * @param event The event
	 */
	@Override
	public void actionPerformed(AnActionEvent event) {
		Project project = event.getProject();
		// This stub reads the directory from PSI_ELEMENT and drops the created elements. IntelliJ
		// takes the directory from the IDE view and selects what was created.
		PsiDirectory directory = (PsiDirectory) event.getData(CommonDataKeys.PSI_ELEMENT);

		invokeDialog(project, directory);
	}

	/**
	 * Creates the elements when the dialog is confirmed with a name.
	 */
	protected class MyInputValidator implements InputValidator {
		private final Project project;
		private final PsiDirectory directory;
		private PsiElement[] createdElements = PsiElement.EMPTY_ARRAY;

		/**
		 * @param project   The project
		 * @param directory The directory to create in
		 */
		public MyInputValidator(Project project, PsiDirectory directory) {
			this.project = project;
			this.directory = directory;
		}

		/**
		 * A blank name cannot be confirmed.
		 */
		@Override
		public boolean checkInput(String inputString) {
			return !inputString.trim().isEmpty();
		}

		/**
		 * Creates the elements in a write action; a failure is shown as an error and keeps the dialog open.
		 */
		@Override
		public boolean canClose(String inputString) {
			try {
				createdElements = WriteAction.<PsiElement[], Exception>compute(() -> create(inputString, directory));
			} catch (Exception e) {
				Messages.showErrorDialog(project, e.getMessage(), getErrorTitle());
				return false;
			}

			return true;
		}

		/**
		 * @return The elements created when the dialog closed, empty before
		 */
		public PsiElement[] getCreatedElements() {
			return createdElements;
		}
	}
}
