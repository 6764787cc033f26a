package de.cyretix.common.configuration;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.Constants;

import java.util.HashMap;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

/**
 * Controller for the project configuration window.
 */
public class ProjectConfiguration implements Configurable {
	/**
	 * The selected reference path of each project. Without a stored path, opening the settings
	 * enters the default-file id, which selects the reference file bundled with the plugin.
	 */
	public static HashMap<Project, String> SELECTED_TS_REF_PATH = new HashMap<>();

	/**
	 * The root of each project. It is empty until a stored value is read or a typo3conf directory
	 * is found.
	 */
	public static HashMap<Project, String> PROJECT_ROOT = new HashMap<>();

	/**
	 * Reference to the GUI elements.
	 */
	private ProjectConfigurationPanel configurationPanel;

	/** Holds the reference to the project. */
	private final Project myProject;

	/**
	 * Constructor: Saves the reference for the project.
	 * @param project Project
	 */
	public ProjectConfiguration(final Project project) {
		this.myProject = project;
	}

	/**
	 * Just the name.
	 * @return String
	 */
	@Nls
	public String getDisplayName() {
		return Strings.message("projectConfiguration.name");
	}

	/**
	 * Not used.
	 * @return String
	 */
	@Nullable
	public String getHelpTopic() {
		return null;
	}

	/**
	 * Creates the config GUI and reads the current configuration from the PropertiesComponent
	 * @return JComponent
	 */
	@Nullable
	public JComponent createComponent() {
		String selectedTsRefPath = PropertiesComponent
				.getInstance(this.myProject).getValue("selectedTsRefPath");

		if (selectedTsRefPath != null && !selectedTsRefPath.isEmpty()) {
			SELECTED_TS_REF_PATH.put(this.myProject, selectedTsRefPath.trim());
		} else {
			SELECTED_TS_REF_PATH.putIfAbsent(this.myProject, ProjectConfigurationPanel.DEFAULT_FILE_ID);
		}

		String projectRoot = PropertiesComponent
				.getInstance(this.myProject).getValue("projectRoot");

		if (projectRoot != null && !projectRoot.isEmpty()) {
			PROJECT_ROOT.put(this.myProject, projectRoot.trim());
		} else {
			// When no root is stored, it is searched for. A root that is found is also written to
			// the project properties.
			initializeProjectRoot(this.myProject);
		}

		configurationPanel = new ProjectConfigurationPanel(this.myProject);
		configurationPanel.setSelectedFile(SELECTED_TS_REF_PATH.get(this.myProject));

		configurationPanel.setProjectRoot(PROJECT_ROOT.get(this.myProject));

		return configurationPanel;
	}

	/**
	 * Checks if something in the configuration panel was modified.
	 * @return boolean
	 */
	public boolean isModified() {
		// The comparisons keep letter case, since paths that differ only in case name other files
		// on a case-sensitive file system.
		return !configurationPanel.getSelectedFile().equals(SELECTED_TS_REF_PATH.get(this.myProject))
				|| !configurationPanel.getProjectRoot().equals(PROJECT_ROOT.get(this.myProject));
	}

	/**
	 * Saves all config values to disk.
	 */
	public void apply() throws ConfigurationException {
		// No trim here, because getProjectRoot() already returns trimmed text.
		PROJECT_ROOT.put(this.myProject, configurationPanel.getProjectRoot());
		PropertiesComponent.getInstance(this.myProject).setValue("projectRoot", PROJECT_ROOT.get(this.myProject));

		SELECTED_TS_REF_PATH.put(this.myProject, configurationPanel.getSelectedFile().trim());
		PropertiesComponent.getInstance(this.myProject)
				.setValue("selectedTsRefPath", SELECTED_TS_REF_PATH.get(this.myProject));

		// This runs only after both values are set and stored.
		Constants.initializeTypoScriptReference();
	}

	/**
	 * Writes the current config values back into the GUI.
	 */
	public void reset() {
		configurationPanel.setSelectedFile(SELECTED_TS_REF_PATH.get(this.myProject));
		configurationPanel.setProjectRoot(PROJECT_ROOT.get(this.myProject));
	}

	/**
	 * Releases unused resources.
	 */
	public void disposeUIResources() {
		configurationPanel = null;
	}

	/**
	 * initialize PROJECT_ROOT
	 * @param project Project
	 * @return String
	 */
	public static String getProjectRootByProject(final Project project) {
		// Unlike createComponent(), this can be called without a panel. It refreshes the project's
		// PROJECT_ROOT entry as a side effect.
		String projectRoot = PropertiesComponent
				.getInstance(project).getValue("projectRoot");

		if (projectRoot != null && !projectRoot.isEmpty()) {
			PROJECT_ROOT.put(project, projectRoot.trim());
		} else {
			initializeProjectRoot(project);
		}

		return PROJECT_ROOT.get(project);
	}

	/**
	 * Try to locate the project root directory.
	 * This is done by finding the typo3conf directory in the base directory of the project or in
	 * one of its parent directories.
	 */
	protected static void initializeProjectRoot(final Project project) {
		VirtualFile baseDir = project.getBaseDir();

		// Cleared first, so that if no ancestor holds typo3conf the result is an empty string and
		// nothing is persisted.
		PROJECT_ROOT.put(project, "");

		// Walks up the parents until the filesystem root. A null base directory skips the loop.
		while (baseDir != null) {
			VirtualFile typo3Conf = baseDir.findChild("typo3conf");

			if (typo3Conf != null) {
				// Example: a base directory of /var/www/site/sub with typo3conf inside
				// /var/www/site gives "/var/www/site/", always with a trailing slash.
				PROJECT_ROOT.put(project, baseDir.getPath() + '/');

				PropertiesComponent.getInstance(project).setValue("projectRoot", PROJECT_ROOT.get(project));
				break;
			}

			baseDir = baseDir.getParent();
		}
	}
}
