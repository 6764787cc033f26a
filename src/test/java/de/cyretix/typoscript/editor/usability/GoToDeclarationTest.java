package de.cyretix.typoscript.editor.usability;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * Go to Declaration with the handler that plugin.xml registers.
 */
public class GoToDeclarationTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("navigation");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * A key inside blocks goes to its definition in the file, a copy source to its definition in
	 * another file, an include's FILE: value to that file.
	 */
	@Test
	public void goesToKeyAndIncludedFile() throws Exception {
		assertEquals("setup.ts:5:3 value = x\n", session.run("goto setup.ts:5:3"));
		assertEquals("inc/other.ts:1:1 lib.source = COA\n", session.run("goto copy.ts:1:20"));
		assertEquals("inc/other.ts:1:1 lib.source = COA\n", session.run("goto copy.ts:3:40"));
	}

	/**
	 * An include's DIR: value goes to each file in that folder.
	 */
	@Test
	public void dirGoesToFilesOfFolder() throws Exception {
		String targets = session.run("goto copy.ts:4:40");
		// Exactly two lines, one for each file in inc/more, with nothing else.
		assertEquals(2, targets.split("\n").length);
		assertEquals(true, targets.contains("inc/more/a.ts:1:1 config.debug = 1\n"));
		assertEquals(true, targets.contains("inc/more/b.ts:1:1 config.no_cache = 1\n"));
	}

	/**
	 * A copy source that is defined nowhere has no target.
	 */
	@Test
	public void undefinedKeyHasNoTarget() throws Exception {
		// An undefined copy source gives this line rather than empty output.
		assertEquals("no target\n", session.run("goto copy.ts:2:20"));
	}
}
