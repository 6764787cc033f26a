package de.cyretix.typoscript.editor.formatter;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * Reformat Code with the formatting model builder that plugin.xml registers for TypoScript.
 */
public class FormatterTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("formatter");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * A badly spaced file comes out as formatted.ts: operators spaced, block content indented a level per
	 * block, runs of blank lines cut to one, a blank line after a block and after a condition; and
	 * formatted.ts itself comes out unchanged.
	 */
	@Test
	public void formatsFileAndLeavesFormattedFileUnchanged() throws Exception {
		String formatted = Files.readString(new File(session.folder(), "formatted.ts").toPath());
		// Formatting formatted.ts too must change nothing, so a second pass adds no blank lines or
		// indentation.
		assertEquals(formatted, session.run("format messy.ts"));
		assertEquals(formatted, session.run("format formatted.ts"));
	}

	/**
	 * Cases where a narrow rule must come before a broader one that also matches: an empty { } pair keeps
	 * one blank line, a constant's brace hugs its name, a relative copy source after "=<" or "<" keeps one
	 * blank before its ".", and in a condition head the path stays joined while the value, a single token
	 * with blanks in it, keeps them.
	 */
	@Test
	public void narrowRulesWinOverBroadOnes() throws Exception {
		// The empty last element makes the expected text end with a line break.
		assertEquals(String.join("\n",
				"lib.e {",
				"",
				"}",
				"",
				"{$x}.y = 1",
				"lib.g =< .e",
				"lib.h < .e",
				"[tree.level = 1] && [globalVar = TSFE:id = 1]",
				"lib.i = 1",
				"[else]",
				"[END]",
				""), session.run("format rules.ts"));
	}
}
