package de.cyretix.common.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.util.PropertiesComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Ide;
import standin.IdeSession;

/**
 * The project settings page: the project root found from typo3conf, and a project tsref.xml that,
 * once applied, is the reference that completion offers.
 */
public class ProjectConfigurationTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("settings");
	}

	/**
	 * Also puts back the shared settings that apply() changed, for the sessions of other tests.
	 */
	@AfterClass
	public static void stop() {
		session.close();
		ProjectConfiguration.SELECTED_TS_REF_PATH.clear();
		ProjectConfiguration.PROJECT_ROOT.clear();
	}

	@Test
	public void applyReloadsReferenceFromChosenFile() throws Exception {
		// Checked before apply() so that the final completion shows that MYOBJECT comes from the
		// chosen file.
		assertFalse(session.run("complete src/setup.ts:4:10").contains("MYOBJECT"));

		ProjectConfiguration configuration = Ide.current().<ProjectConfiguration>extensions("projectConfigurable").get(0);
		ProjectConfigurationPanel panel = (ProjectConfigurationPanel) configuration.createComponent();
		configuration.reset();
		// The panel reports the root as a canonical path with a trailing slash, so the expected
		// paths are built the same way.
		String root = session.folder().getCanonicalPath() + "/";
		assertEquals(root, panel.getProjectRoot());
		panel.setSelectedFile(root + "ext/tsref.xml");
		assertEquals(root + "ext/tsref.xml", panel.getSelectedFile());
		// Choosing a file alone must make isModified() true.
		assertTrue(configuration.isModified());
		configuration.apply();
		configuration.disposeUIResources();

		assertEquals(root + "ext/tsref.xml", PropertiesComponent.getInstance(Ide.current().project()).getValue("selectedTsRefPath"));
		// The output is exactly this one item, so the chosen file takes the place of the default
		// reference rather than adding to it.
		assertEquals("MYOBJECT\n", session.run("complete src/setup.ts:4:10"));
	}
}
