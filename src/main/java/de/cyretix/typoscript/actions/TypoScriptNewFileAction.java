/*
 * Supplies the localized labels, default extension and icon that the inherited new-file action
 * uses for its menu entry and name dialog, and creates the file itself in doCreate.
 */
package de.cyretix.typoscript.actions;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import de.cyretix.common.actions.NewTypoScriptActionBase;
import de.cyretix.common.configuration.Configuration;
import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.resources.TypoScriptResources;

import org.jetbrains.annotations.NotNull;

public class TypoScriptNewFileAction extends NewTypoScriptActionBase {
	public TypoScriptNewFileAction() {
		super(
			Strings.message("typoscript.newfile.menu.action.text"),
			Strings.message("typoscript.newfile.menu.action.description"),
			TypoScriptResources.ICON
		);
	}

	@Override
	protected String getDialogPrompt() {
		return Strings.message("typoscript.newfile.dialog.prompt");
	}

	@Override
	protected String getDialogTitle() {
		return Strings.message("typoscript.newfile.dialog.title");
	}

	@Override
	protected String getDefaultExtension() {
		// The extension comes from shared configuration rather than from the localized strings.
		return Configuration.DEFAULT_TYPOSCRIPT_EXTENSION;
	}

	protected String getCommandName() {
		return Strings.message("typoscript.common.file.name");
	}

	protected String getActionName(PsiDirectory directory, String newName) {
		return Strings.message("typoscript.newfile.menu.action.text");
	}

	@Override
	@NotNull
	protected PsiElement[] doCreate(String newName, PsiDirectory directory) {
		PsiFile file = createFile(directory, newName);
		PsiElement child = file.getLastChild();
		// Returns the new file followed by its last child when it has one, so a file with no
		// children yields a one-element array.
		return child != null ? new PsiElement[]{file, child} : new PsiElement[]{file};
	}
}
