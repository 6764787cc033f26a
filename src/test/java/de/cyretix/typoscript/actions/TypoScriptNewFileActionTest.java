/*
 * Runs the new-file action through the session, which answers with the action's state, the prompt
 * and the outcome, one per line; the tests pick lines by index. All tests share one session
 * folder, so a file created in one test stays there for the others.
 */
package de.cyretix.typoscript.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The New TypoScript File action on a folder: shown only with a module, the typed name made a
 * TypoScript file of the default extension.
 */
public class TypoScriptNewFileActionTest {
	private static final String PROMPT = "New TypoScript File: Enter a name for the new TypoScript file:";

	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("settings");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	@Test
	public void createsFileOfTypedName() throws Exception {
		// A name without an extension gets .ts, while home.ts below keeps its own extension
		// instead of becoming home.ts.ts.
		assertArrayEquals(new String[]{"enabled: true, visible: true", PROMPT, "created: src/page.ts (TypoScript)"},
				session.run("new src", "page").split("\n"));
		assertTrue(new File(session.folder(), "src/page.ts").isFile());

		assertEquals("created: src/home.ts (TypoScript)", session.run("new src", "home.ts").split("\n")[2]);
	}

	@Test
	public void hiddenOutsideProject() throws Exception {
		// The folder .. lies outside the project, so the action is both disabled and hidden, and
		// the answer is that single line with no prompt or result.
		assertEquals("enabled: false, visible: false\n", session.run("new .."));
	}

	@Test
	public void emptyNameCreatesNothing() throws Exception {
		assertEquals("created: nothing", session.run("new src", "").split("\n")[2]);
		assertFalse(new File(session.folder(), "src/.ts").exists());
	}
}
