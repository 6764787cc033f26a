/*
 * Asks the session for completion items at file:line:column positions and checks that certain
 * items are present or absent, so other items may come and go without breaking the tests. lines()
 * gives one item per line, and run() gives the raw answer, which is empty when nothing is offered.
 */
package de.cyretix.typoscript.editor.completion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The contributor's lists: the reference types after "=" (not in a condition), the condition names, the
 * function names after ":=", and the project's files and folders in includes.
 */
public class LookupListCompletionTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("completion");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	@Test
	public void typesOfPropertyValues() throws Exception {
		List<String> types = session.lines("complete fileadmin/edit.ts:5:5");
		assertTrue(types.toString(), types.containsAll(List.of("TEXT", "COA", "PAGE")));
		assertFalse(types.toString(), types.contains("TLO"));
		// At this position in doc.ts the answer is completely empty, not just a list without the
		// types.
		assertEquals("", session.run("complete fileadmin/doc.ts:2:20"));
	}

	@Test
	public void conditionsAndFunctions() throws Exception {
		assertTrue(session.lines("complete fileadmin/condition.ts:1:2").contains("globalVar [string]"));
		assertTrue(session.lines("complete fileadmin/edit.ts:6:6").contains("appendString"));
	}

	@Test
	public void includeFilesAndFolders() throws Exception {
		// Include targets are offered both as EXT: paths and as project-relative paths such as
		// fileadmin/page.ts, for files and folders alike.
		List<String> files = session.lines("complete fileadmin/edit.ts:7:35");
		assertTrue(files.toString(), files.containsAll(List.of("EXT:site/lib.ts", "fileadmin/page.ts")));
		List<String> folders = session.lines("complete fileadmin/edit.ts:8:34");
		assertTrue(folders.toString(), folders.containsAll(List.of("EXT:site", "fileadmin")));
	}
}
