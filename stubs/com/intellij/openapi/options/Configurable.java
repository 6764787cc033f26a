/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: createComponent() and reset() when the settings dialog opens; on OK apply() if isModified();
 * disposeUIResources() when the dialog closes.
 */
package com.intellij.openapi.options;

import javax.swing.JComponent;

/**
 * A page of the settings dialog.
 */
public interface Configurable {
	/**
	 * @return The name of the page
	 */
	String getDisplayName();

	/**
	 * @return The help topic id, or null
	 */
	String getHelpTopic();

	/**
	 * @return The panel of the page
	 */
	JComponent createComponent();

	/**
	 * @return Whether the panel differs from the stored settings
	 */
	boolean isModified();

	/**
	 * Stores the panel's settings.
	 *
	 * @throws ConfigurationException When the panel holds invalid settings
	 */
	void apply() throws ConfigurationException;

	/**
	 * Puts the stored settings into the panel.
	 */
	void reset();

	/**
	 * Releases the panel.
	 */
	void disposeUIResources();
}
