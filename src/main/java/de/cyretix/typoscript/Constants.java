package de.cyretix.typoscript;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.project.Project;

import de.cyretix.common.configuration.ProjectConfigurationPanel;
import de.cyretix.typoscript.models.TsRefFile;
import de.cyretix.typoscript.resources.TypoScriptXMLParser;

import java.util.HashMap;

public class Constants {
	public static final float currentVersion = 1.6F;
	public static Project CURRENT_PROJECT = null;
	public static final String[] TYPO_SCRIPT_FILE_NAMES = {
			"setup.txt",
			"*?setup.txt",
			"constants.txt",
			"*?constants.txt",
			"ext_conf_template.txt",
			"ext_typoscript_setup.txt"
	};
	protected static HashMap<Project, TsRefFile> TYPO_SCRIPT_REFERENCE = new HashMap<>();

	/**
	 * Initializes the lookup elements from the included (default) or external TypoScript Reference xml file
	 */
	public static void initializeTypoScriptReference() {
		String selectedTsRefPath = PropertiesComponent.getInstance(CURRENT_PROJECT).getValue("selectedTsRefPath");
		//if no path is set, set the default value to the selected path
		if (selectedTsRefPath == null || selectedTsRefPath.isEmpty()) {
			// Marker name handed to the parser in place of a configured path.
			selectedTsRefPath = ProjectConfigurationPanel.DEFAULT_FILE_ID;
		}

		// Replaces any earlier entry, so calling this again reloads the reference for the current
		// project.
		TYPO_SCRIPT_REFERENCE.put(
				CURRENT_PROJECT,
				TypoScriptXMLParser.parseTsRefXmlFilToLookupElements("/de/cyretix/typoscript/resources/", selectedTsRefPath)
		);
	}

	/**
	 * Getter for the TypoScript Reference of this file
	 *
	 * @return The TypoScript Reference
	 */
	public static TsRefFile getTypoScriptReference() {
		// Loaded lazily, once per project; CURRENT_PROJECT must point at the project in use before
		// this is called.
		if (!TYPO_SCRIPT_REFERENCE.containsKey(CURRENT_PROJECT)) {
			initializeTypoScriptReference();
		}

		return TYPO_SCRIPT_REFERENCE.get(CURRENT_PROJECT);
	}
}
