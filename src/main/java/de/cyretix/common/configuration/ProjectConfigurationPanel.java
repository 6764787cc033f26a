package de.cyretix.common.configuration;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.editor.index.TypoScriptReferenceIndex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * GUI handler for the project configuration window.
 */
public class ProjectConfigurationPanel extends JPanel {
	/**
	 * Used as the button name of the bundled default file. It is stored as the selection when no
	 * indexed file is chosen.
	 */
	public static String DEFAULT_FILE_ID = "DEFAULT_FILE";

	private ButtonGroup fileButtonGroup = new ButtonGroup();

	private JTextField projectRoot = new JTextField();

	/** Holds the reference to the project. */
	private final Project myProject;

	/**
	 * Constructor: Creates a new instance, registers the GUI elements and bundles them into a panel.
	 */
	public ProjectConfigurationPanel(final Project project) {
		this.myProject = project;
		buildGUI();
	}

	/**
	 * Creates the GUI elements and places them into the container.
	 */
	private void buildGUI() {
		/**
		 * Holds the content.
		 */
		JPanel topPanel = new JPanel();

		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.setBorder(BorderFactory.createEtchedBorder());

		topPanel.add(new JLabel(Strings.message("projectConfiguration.selectTsRefFile.text")));
		topPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// The default button is added first and starts selected, so the group is never empty and
		// always has a selection.
		JRadioButton buttonDefault = new JRadioButton();
		buttonDefault.setText("Default file from the TypoScript-Plugin");
		buttonDefault.setToolTipText("Default file from the TypoScript-Plugin");
		buttonDefault.setName(DEFAULT_FILE_ID);
		buttonDefault.setSelected(true);

		fileButtonGroup.add(buttonDefault);
		topPanel.add(buttonDefault);

		Collection<VirtualFile> files = TypoScriptReferenceIndex.getFilesForProject(this.myProject);
		for (VirtualFile file : files) {
			JRadioButton button = new JRadioButton();
			String path = file.getPath();

			button.setText(path);
			// The button name carries the file path. setSelectedFile() and getSelectedFile() match
			// on this name, not on the label.
			button.setName(path);
			button.setToolTipText(path);

			fileButtonGroup.add(button);
			topPanel.add(button);
		}

		topPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		topPanel.add(new JLabel(Strings.message("projectConfiguration.projectRoot.text")));

		this.projectRoot = new JTextField();
		this.projectRoot.setToolTipText(Strings.message("projectConfiguration.projectRoot.text"));
		this.projectRoot.setMaximumSize(new Dimension(1000, 70));

		JButton filePicker = new JButton("...");
		filePicker.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				fileChooser.setAcceptAllFileFilterUsed(false);

				// A null parent shows the chooser centred on the screen rather than over the
				// settings window.
				int returnValue = fileChooser.showOpenDialog(null);
				if (returnValue == JFileChooser.APPROVE_OPTION) {
					// A trailing slash is appended to match the form initializeProjectRoot()
					// produces.
					setProjectRoot(fileChooser.getSelectedFile().getPath() + '/');
				}
			}
		});

		JButton tryToLocate = new JButton(Strings.message("projectConfiguration.tryToLocate.text"));
		tryToLocate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				// This also writes a found root to the project properties straight away, before
				// apply(). If no typo3conf is found, the field is set to an empty string.
				ProjectConfiguration.initializeProjectRoot(myProject);
				setProjectRoot(ProjectConfiguration.PROJECT_ROOT.get(myProject));
			}
		});

		JPanel projectRootWithFilePicker = new JPanel();
		projectRootWithFilePicker.setLayout(new BoxLayout(projectRootWithFilePicker, BoxLayout.X_AXIS));
		projectRootWithFilePicker.add(this.projectRoot);
		projectRootWithFilePicker.add(filePicker);
		projectRootWithFilePicker.add(tryToLocate);

		topPanel.add(projectRootWithFilePicker);

		setLayout(new BorderLayout());
		add(topPanel, BorderLayout.NORTH);
	}

	/**
	 * Selects the radio button of the reference file with the given name.
	 */
	public void setSelectedFile(final String selectedName) {
		Enumeration<AbstractButton> buttons = fileButtonGroup.getElements();

		// This cannot throw, because the group always holds the default button.
		AbstractButton button = buttons.nextElement();

		while (button != null) {
			// If no name matches, the current selection stays; right after construction that is
			// the default button.
			if (button.getName().equals(selectedName)) {
				button.setSelected(true);

				break;
			}

			// nextElement() throws once the buttons run out, which ends the loop.
			try {
				button = buttons.nextElement();
			} catch (NoSuchElementException e) {
				break;
			}
		}
	}

	/**
	 * Returns the name of the selected reference file, or the default file id if none is selected.
	 * @return String
	 */
	public String getSelectedFile() {
		Enumeration<AbstractButton> buttons = fileButtonGroup.getElements();

		AbstractButton button = buttons.nextElement();

		while (button != null) {
			if (button.isSelected()) {
				return button.getName();
			}

			try {
				button = buttons.nextElement();
			} catch (NoSuchElementException e) {
				break;
			}
		}

		// Reached only when no button is selected. Normally the group keeps one selected, since
		// the default starts selected.
		return DEFAULT_FILE_ID;
	}

	/**
	 * Returns the value of the text-field with the project root path.
	 * Trims surrounding whitespaces from the value.
	 * @return String
	 */
	public String getProjectRoot() {
		// The path is returned trimmed. apply() relies on this and stores it without trimming
		// again.
		return this.projectRoot.getText().trim();
	}

	/**
	 * set the value of the text-field with the project root path.
	 * @param path
	 */
	public void setProjectRoot(final String path) {
		this.projectRoot.setText(path);
	}
}
