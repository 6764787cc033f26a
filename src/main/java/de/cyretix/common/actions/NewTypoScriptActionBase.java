package de.cyretix.common.actions;

import com.intellij.CommonBundle;
import com.intellij.ide.actions.CreateElementActionBase;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for create file actions.
 */
public abstract class NewTypoScriptActionBase extends CreateElementActionBase {
	/**
	 * The arguments are passed on unchanged; the base class uses them as the action's menu text,
	 * description and icon.
	 */
	public NewTypoScriptActionBase(final String text, final String description, final Icon icon) {
		super(text, description, icon);
	}

	/**
	 * Shows a dialog asking the user for the name of the new file.
	 * @param project    The current project.
	 * @param directory  The directory in which the file should be created.
	 * @return The elements created for the new file.
	 */
	@NotNull
	protected PsiElement[] invokeDialog(final Project project, final PsiDirectory directory) {
		// The validator creates the elements when the user confirms a name, so the result is
		// whatever it collected while the dialog was open.
		MyInputValidator validator = new MyInputValidator(project, directory);
		Messages.showInputDialog(project, getDialogPrompt(), getDialogTitle(), Messages.getQuestionIcon(), "", validator);
		return validator.getCreatedElements();
	}

	@Override
	public void update(final AnActionEvent event) {
		// Runs the base checks first; the module check below then overrides their enabled and
		// visible state.
		super.update(event);
		final Presentation presentation = event.getPresentation();
		final DataContext dataContext = event.getDataContext();
		Module module = (Module) dataContext.getData(LangDataKeys.MODULE.getName());

		// Without a module in the data context, the action is both hidden and disabled.
		final boolean available = module != null;
		presentation.setEnabled(available);
		presentation.setVisible(available);
	}

	protected PsiFile createFile(final PsiDirectory directory, final String name) throws IncorrectOperationException {
		// The extension is appended only if the name does not already end with it. With extension
		// "ts", "setup" becomes "setup.ts" and "setup.ts" stays as is. The check is
		// case-sensitive, so "setup.TS" becomes "setup.TS.ts".
		String extension = "." + getDefaultExtension();
		String resultingName = name.endsWith(extension) ? name : name + extension;
		return directory.createFile(resultingName);
	}

	@NotNull
	protected PsiElement[] create(final String newName, final PsiDirectory directory) throws Exception {
		return doCreate(newName, directory);
	}

	protected String getErrorTitle() {
		return CommonBundle.getErrorTitle();
	}

	/**
	 * Creates a new element from the action using the specified name and directory.
	 * @param newName   The name entered by the user in the dialog.
	 * @param directory The directory in which the element is to be created.
	 * @return Array of elements which were created
	 */
	@NotNull
	protected abstract PsiElement[] doCreate(String newName, PsiDirectory directory);

	/**
	 * Returns the prompt shown in the element name editing dialog.
	 * @return the prompt text
	 */
	protected abstract String getDialogPrompt();

	/**
	 * Returns the title of the element name editing dialog.
	 * @return the dialog title.
	 */
	protected abstract String getDialogTitle();

	/**
	 * Returns the file extension of files to be created.
	 * @return the extension, without the leading dot
	 */
	protected abstract String getDefaultExtension();
}
