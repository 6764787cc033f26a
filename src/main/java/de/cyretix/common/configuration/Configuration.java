package de.cyretix.common.configuration;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;

import de.cyretix.common.resources.Strings;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

/**
 * Controller for configuration window of the plugin.
 */
public class Configuration implements Configurable {
	/**
	 * These statics are shared by every caller, and apply() and createComponent() overwrite them.
	 * The values here are used until a stored setting replaces them.
	 */
	public static String DEFAULT_TYPOSCRIPT_EXTENSION = "ts";

	public static String FORGER_DESCRIPTION_URL = "http://forger.example/ts/tsref/";

	public static boolean ENABLE_TYPOSCRIPT_BREADCRUMB = true;

	/**
	 * Reference to the GUI elements.
	 */
	private ConfigurationPanel configurationPanel;

	/**
	 * Just the name.
	 * @return String
	 */
	@Nls
	public String getDisplayName() {
		return Strings.message("configuration.name");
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
		// Stored values are loaded into the statics before the panel is built. A missing or empty
		// stored value keeps the current value.
		String defaultExtension = PropertiesComponent.getInstance().getValue("defaultExtension");

		if (defaultExtension != null && !defaultExtension.isEmpty()) {
			DEFAULT_TYPOSCRIPT_EXTENSION = defaultExtension.trim();
		}

		String forgerDescriptionUrl = PropertiesComponent.getInstance().getValue("forgerDescriptionUrl");

		if (forgerDescriptionUrl != null && !forgerDescriptionUrl.isEmpty()) {
			FORGER_DESCRIPTION_URL = forgerDescriptionUrl.trim();
		}

		String enableBreadcrumb = PropertiesComponent.getInstance().getValue("enableBreadcrumb");

		if (enableBreadcrumb != null && !enableBreadcrumb.isEmpty()) {
			// Any stored text other than "true", ignoring case, turns the breadcrumb off.
			ENABLE_TYPOSCRIPT_BREADCRUMB = Boolean.valueOf(enableBreadcrumb.trim());
		}

		configurationPanel = new ConfigurationPanel();

		return configurationPanel;
	}

	/**
	 * Checks if something in the configuration panel was modified.
	 * @return boolean
	 */
	public boolean isModified() {
		// The text comparisons ignore case, so "TS" against "ts" counts as unchanged and apply()
		// is not triggered.
		return !configurationPanel.getDefaultExtensionText().equalsIgnoreCase(DEFAULT_TYPOSCRIPT_EXTENSION)
				|| !configurationPanel.getForgerDescriptionUrlText().equalsIgnoreCase(FORGER_DESCRIPTION_URL)
				|| configurationPanel.isEnableBreadcrumbSelected() != ENABLE_TYPOSCRIPT_BREADCRUMB;
	}

	/**
	 * Saves all config values to disk.
	 */
	public void apply() throws ConfigurationException {
		// Values are trimmed before they are stored. The breadcrumb flag is saved as "true" or
		// "false", which createComponent() reads back.
		DEFAULT_TYPOSCRIPT_EXTENSION = configurationPanel.getDefaultExtensionText().trim();
		PropertiesComponent.getInstance().setValue("defaultExtension", DEFAULT_TYPOSCRIPT_EXTENSION);

		FORGER_DESCRIPTION_URL = configurationPanel.getForgerDescriptionUrlText().trim();
		PropertiesComponent.getInstance().setValue("forgerDescriptionUrl", FORGER_DESCRIPTION_URL);

		ENABLE_TYPOSCRIPT_BREADCRUMB = configurationPanel.isEnableBreadcrumbSelected();
		PropertiesComponent.getInstance().setValue("enableBreadcrumb", String.valueOf(ENABLE_TYPOSCRIPT_BREADCRUMB));
	}

	/**
	 * Writes the current config values back into the GUI.
	 */
	public void reset() {
		configurationPanel.setDefaultExtensionText(DEFAULT_TYPOSCRIPT_EXTENSION);
		configurationPanel.setForgerDescriptionUrlText(FORGER_DESCRIPTION_URL);
		configurationPanel.setEnableBreadcrumbSelection(ENABLE_TYPOSCRIPT_BREADCRUMB);
	}

	/**
	 * Release  of unused resources.
	 */
	public void disposeUIResources() {
		configurationPanel = null;
	}
}
