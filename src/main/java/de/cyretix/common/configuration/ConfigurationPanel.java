package de.cyretix.common.configuration;

import de.cyretix.common.resources.Strings;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * GUI handler for the configuration window.
 */
public class ConfigurationPanel extends JPanel {
	/** Holds the text-field with the default extension for typoscript files. */
	private JTextField defaultExtension;
	private JTextField forgerDescriptionUrl;
	private JCheckBox enableBreadcrumb;

	/**
	 * Constructor: Creates a new instance, registers the GUI elements and bundles them into a panel.
	 */
	public ConfigurationPanel() {
		buildGUI();
	}

	/**
	 * Creates the GUI elements and places them into the container.
	 */
	private void buildGUI() {
		/**
		 * Text-Field for default extension.
		 */
		defaultExtension = new JTextField();
		defaultExtension.setToolTipText(Strings.message("configuration.defaultExtension.text"));
		// BoxLayout stretches its children up to their maximum size, so this caps the field at 500
		// by 100 pixels instead of letting it fill the panel.
		defaultExtension.setMaximumSize(new Dimension(500, 100));

		/**
		 * Text-Field for forger description url.
		 */
		forgerDescriptionUrl = new JTextField();
		forgerDescriptionUrl.setToolTipText(Strings.message("configuration.forgerDescriptionUrl.text"));
		// Same cap as the extension field, but with a wider limit of 1000 pixels.
		forgerDescriptionUrl.setMaximumSize(new Dimension(1000, 100));

		/**
		 * Checkbox to show or hide the breadcrumb navigation for the TypoScript editor.
		 */
		enableBreadcrumb = new JCheckBox(Strings.message("configuration.enableBreadcrumb.text"));
		// The checkbox label and its tooltip share one message key.
		enableBreadcrumb.setToolTipText(Strings.message("configuration.enableBreadcrumb.text"));

		/**
		 * Holds the content.
		 */
		JPanel topPanel = new JPanel();

		// Components stack top to bottom in the order they are added.
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		topPanel.add(new JLabel(Strings.message("configuration.defaultExtension.text")));
		topPanel.add(defaultExtension);
		// Leaves a fixed 10 pixel vertical gap after each text field.
		topPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		topPanel.add(new JLabel(Strings.message("configuration.forgerDescriptionUrl.text")));
		topPanel.add(forgerDescriptionUrl);
		topPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		topPanel.add(enableBreadcrumb);

		setLayout(new BorderLayout());
		// Placing the panel in NORTH keeps it at its preferred height instead of filling the whole
		// window.
		add(topPanel, BorderLayout.NORTH);
	}

	/**
	 * Returns the current text of the text-field with default extension for typoscript files.
	 * @return String
	 */
	public String getDefaultExtensionText() {
		return defaultExtension.getText();
	}

	/**
	 * Sets the current text of the text-field with default extension for typoscript files.
	 * @param defaultExtension String
	 */
	public void setDefaultExtensionText(final String defaultExtension) {
		this.defaultExtension.setText(defaultExtension);
	}

	/**
	 * Returns the current text of the text-field with the actual description url.
	 * @return String
	 */
	public String getForgerDescriptionUrlText() {
		return forgerDescriptionUrl.getText();
	}

	/**
	 * Sets the current text of the text-field with the actual description url.
	 * @param forgerDescriptionUrl String
	 */
	public void setForgerDescriptionUrlText(final String forgerDescriptionUrl) {
		this.forgerDescriptionUrl.setText(forgerDescriptionUrl);
	}

	/**
	 * Returns the state of the checkbox to enable or disable the breadcrumb navigation for the TypoScript editor.
	 * @return boolean
	 */
	public boolean isEnableBreadcrumbSelected() {
		return enableBreadcrumb.isSelected();
	}

	/**
	 * Sets the actual state of the checkbox to enable or disable the breadcrumb navigation for the TypoScript editor.
	 * @param isSelected
	 */
	public void setEnableBreadcrumbSelection(final boolean isSelected) {
		enableBreadcrumb.setSelected(isSelected);
	}
}
