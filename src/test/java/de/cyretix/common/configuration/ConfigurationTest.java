/*
 * Drives the application settings page end to end: one session serves the class. The test takes
 * the page from the IDE's applicationConfigurable extensions, edits two fields and applies them.
 * It then checks the stored properties and how the session now creates files and shows
 * breadcrumbs. Because apply() writes static fields on Configuration, stop() sets them back after
 * closing the session.
 */
package de.cyretix.common.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.util.PropertiesComponent;

import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Ide;
import standin.IdeSession;

/**
 * The application settings page: its fields, what apply() stores and what it changes in the IDE.
 */
public class ConfigurationTest {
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
		Configuration.DEFAULT_TYPOSCRIPT_EXTENSION = "ts";
		Configuration.ENABLE_TYPOSCRIPT_BREADCRUMB = true;
	}

	@Test
	public void applyStoresSettingsAndChangesNewFileAndBreadcrumbs() throws Exception {
		assertTrue(session.run("breadcrumbs src/setup.ts:2:2").contains("page"));

		Configuration configuration = Ide.current().<Configuration>extensions("applicationConfigurable").get(0);
		ConfigurationPanel panel = (ConfigurationPanel) configuration.createComponent();
		// reset() loads the stored settings into the panel. It must run before the field check and
		// isModified(): after it nothing counts as modified, and after the two edits something
		// does.
		configuration.reset();
		assertTrue(Arrays.stream(((JPanel) panel.getComponent(0)).getComponents()).anyMatch(component -> component instanceof JTextField
				&& ((JTextField) component).getText().equals(Configuration.FORGER_DESCRIPTION_URL)));
		assertFalse(configuration.isModified());
		panel.setDefaultExtensionText("typoscript");
		panel.setEnableBreadcrumbSelection(false);
		assertTrue(configuration.isModified());
		configuration.apply();
		configuration.disposeUIResources();

		assertEquals("typoscript", PropertiesComponent.getInstance().getValue("defaultExtension"));
		assertEquals("false", PropertiesComponent.getInstance().getValue("enableBreadcrumb"));
		// The typed name page now gets the applied default extension, so the new file is
		// page.typoscript rather than page.ts.
		assertTrue(session.run("new src", "page").contains("created: src/page.typoscript"));
		assertFalse(session.run("breadcrumbs src/setup.ts:2:2").contains("page"));
	}
}
