package de.cyretix.typoscript.editor.completion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The rules of the file trees that completion lists keys from (rules.ts, page.ts): copies, deletions,
 * conditions and type annotations.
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
		assertFalse(items.toString(), items.stream().anyMatch(item -> item.startsWith("gone")));
		assertTrue(items.toString(), items.containsAll(List.of("cond [TEXT]", "teaser [COA]", "anno [COA]")));
	}
}
