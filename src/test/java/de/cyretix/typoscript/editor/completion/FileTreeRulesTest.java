package de.cyretix.typoscript.editor.completion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The rules of the file trees that completion lists keys from (rules.ts, page.ts, merge1.ts, merge2.ts):
 * copies, deletions, conditions, type annotations, and the keys of each file kept to that file.
 */
public class FileTreeRulesTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("completion");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * page.10 < lib.teaser takes lib.teaser's key 10 from lib.ts; lib.rel.b < .a takes the type of a.
	 */
	@Test
	public void copiesAreResolved() throws Exception {
		// "from COA" marks a key taken over through the copy, keeping the type its source gave it.
		assertTrue(session.lines("complete fileadmin/page.ts:4:5").contains("10 [TEXT, from COA]"));
		assertTrue(session.lines("complete fileadmin/rules.ts:13:9").contains("b [TEXT]"));
	}

	/**
	 * lib.gone is deleted; lib.cond is assigned and lib.teaser deleted inside a condition, where only the
	 * assignment counts; lib.anno has the type of its annotation.
	 */
	@Test
	public void keysOfLib() throws Exception {
		List<String> items = session.lines("complete fileadmin/rules.ts:14:5");
		// Matched by prefix, so the deleted key must be absent whatever type it had.
		assertFalse(items.toString(), items.stream().anyMatch(item -> item.startsWith("gone")));
		assertTrue(items.toString(), items.containsAll(List.of("cond [TEXT]", "teaser [COA]", "anno [COA]")));
	}

	/**
	 * merge1.ts defines shop.box.20 on line 2: at line 1 it is not there yet, also after a completion
	 * further down has parsed it.
	 */
	@Test
	public void keysBelowTheCaretStayOut() throws Exception {
		assertTrue(session.lines("complete fileadmin/merge1.ts:3:10").contains("20 [TEXT]"));
		assertFalse(session.lines("complete fileadmin/merge1.ts:1:10").contains("20 [TEXT]"));
	}

	/**
	 * merge1.ts and merge2.ts both define shop.box; once completion in edit.ts has merged them, each
	 * file's own key below line 1 is still not offered there.
	 */
	@Test
	public void mergedFilesKeepTheirOwnKeys() throws Exception {
		// The completion in edit.ts is rerun before each check, so each file is checked right
		// after a fresh merge of both.
		session.run("complete fileadmin/edit.ts:1:6");
		assertFalse(session.lines("complete fileadmin/merge1.ts:1:10").contains("20 [TEXT]"));
		session.run("complete fileadmin/edit.ts:1:6");
		assertFalse(session.lines("complete fileadmin/merge2.ts:1:10").contains("30 [TEXT]"));
	}
}
