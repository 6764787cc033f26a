/*
 * Stand-in for the IntelliJ Platform host: the New File menu and the settings dialogs of the IDE, as
 * commands.
 */
package standin;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The commands new, settings and project-settings.
 */
public class SettingsCommands {
	/**
	 * `new DIR`: the New TypoScript File action of the New menu on a folder. The folder is the
	 * selected PSI element; a folder of the project also gives a module. Prints whether the action
	 * is enabled and visible; when enabled, runs it (its name dialog takes the next input line) and
	 * prints each file it created, with its file type.
	 */
	public static void newFile(Ide ide, String path) throws IOException {
		Project project = ide.project();
		VirtualFile baseDir = project.getBaseDir();
		VirtualFile directory = baseDir.getFileSystem().findFileByPath(new File(baseDir.getPath(), path).getCanonicalPath());
		PsiDirectory psiDirectory = directory == null ? null : PsiManager.getInstance(project).findDirectory(directory);
		Module module = psiDirectory != null && VfsUtilCore.isAncestor(baseDir, directory, false) ? module(project) : null;
		DataContext dataContext = dataId -> CommonDataKeys.PROJECT.is(dataId) ? project
				: CommonDataKeys.PSI_ELEMENT.is(dataId) ? psiDirectory
				: LangDataKeys.MODULE.is(dataId) ? module : null;

		AnAction action = ide.action("TypoScript.NewFile");
		AnActionEvent event = new AnActionEvent(null, dataContext, "NewGroup", new Presentation(), null, 0);
		action.update(event);
		ide.out().println("enabled: " + event.getPresentation().isEnabled() + ", visible: " + event.getPresentation().isVisible());
		if (!event.getPresentation().isEnabled()) {
			return;
		}

		Set<String> before = new HashSet<>();
		for (VirtualFile child : directory.getChildren()) {
			before.add(child.getName());
		}
		action.actionPerformed(event);
		boolean created = false;
		for (VirtualFile child : directory.getChildren()) {
			if (!before.contains(child.getName())) {
				ide.out().println("created: " + VfsUtilCore.getRelativePath(child, baseDir) + " ("
						+ FileTypeRegistry.getInstance().getFileTypeByFile(child).getName() + ")");
				created = true;
			}
		}
		if (!created) {
			ide.out().println("created: nothing");
		}
	}

	/**
	 * `settings`: the application configurable of plugin.xml in a settings dialog.
	 */
	public static void settings(Ide ide, String argument) throws Exception {
		Configurable configurable = ide.<Configurable>extensions("applicationConfigurable").get(0);
		showDialog(ide, configurable, PropertiesComponent.getInstance(), "defaultExtension", "forgerDescriptionUrl", "enableBreadcrumb");
	}

	/**
	 * `project-settings`: the project configurable of plugin.xml in a settings dialog.
	 */
	public static void projectSettings(Ide ide, String argument) throws Exception {
		Configurable configurable = ide.<Configurable>extensions("projectConfigurable").get(0);
		showDialog(ide, configurable, PropertiesComponent.getInstance(ide.project()), "selectedTsRefPath", "projectRoot");
	}

	/**
	 * Shows a configurable's panel in a modal dialog with OK and Cancel, as the IDE's settings
	 * dialog does: createComponent() and reset() when it opens; on OK apply() if isModified();
	 * disposeUIResources() when it closes. Prints the dialog's title when it opens and, after
	 * apply(), the stored values of the configurable's properties.
	 */
	private static void showDialog(Ide ide, Configurable configurable, PropertiesComponent properties, String... names) throws Exception {
		JDialog dialog = new JDialog((Frame) null, configurable.getDisplayName(), true);
		boolean[] ok = new boolean[1];
		JButton okButton = new JButton("OK");
		okButton.addActionListener(event -> {
			ok[0] = true;
			dialog.dispose();
		});
		// There is no Apply button here, unlike the IDE's settings dialog, so apply() runs only on
		// OK.
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(event -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		dialog.add(configurable.createComponent(), BorderLayout.CENTER);
		configurable.reset();
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.pack();
		dialog.setSize(Math.max(dialog.getWidth(), 600), dialog.getHeight());
		dialog.setLocationRelativeTo(null);
		ide.out().println("dialog: " + configurable.getDisplayName());
		dialog.setVisible(true);

		if (!ok[0]) {
			ide.out().println("cancelled");
		} else if (!configurable.isModified()) {
			ide.out().println("OK: nothing modified");
		} else {
			configurable.apply();
			for (String name : names) {
				ide.out().println("applied: " + name + " = " + properties.getValue(name));
			}
		}
		configurable.disposeUIResources();
	}

	/**
	 * @return A module of the project: the folder's module in the data context, of which the plugin
	 * only asks whether there is one
	 */
	private static Module module(Project project) {
		return (Module) Proxy.newProxyInstance(Module.class.getClassLoader(), new Class<?>[]{Module.class}, (proxy, method, args) -> switch (method.getName()) {
			case "getProject" -> project;
			case "getName", "toString" -> project.getName();
			case "hashCode" -> System.identityHashCode(proxy);
			case "equals" -> proxy == args[0];
			// Any other call throws here, unlike a real module of the IDE, so plugin code that
			// asks a module for more than its project or name fails.
			default -> throw new UnsupportedOperationException(method.getName());
		});
	}
}
