package de.cyretix.neos.typoscript2.editor.spellchecker;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The text that the plugin's spellchecking strategy hands to the spellchecker: each word of a comment as
 * a range of its own, and nothing of keys, values and paths.
 */
public class TypoScript2SpellCheckerTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("typoscript2");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	@Test
	public void onlyCommentTextIsChecked() throws Exception {
		// Each entry is line:column and one word. "Spellchecked comment" at column 3 gives two
		// entries, 3:3 and 3:16, because the 12-letter word plus a blank ends at column 15.
		assertEquals("3:3 \"Spellchecked\"\n3:16 \"comment\"\n"
				+ "4:4 \"Line\"\n4:9 \"comment\"\n"
				+ "5:4 \"Block\"\n5:10 \"comment\"\n"
				+ "6:4 \"second\"\n6:11 \"line\"\n"
				+ "13:16 \"the\"\n13:20 \"answr\"\n", session.run("spellcheck page.ts2"));
	}
}
