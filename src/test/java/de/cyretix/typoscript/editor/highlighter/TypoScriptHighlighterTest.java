/*
 * Checks three views of the typoscript project through the session's highlight, braces and colors
 * answers. Each test matches fixed text that the session prints, so a renamed token type or colour
 * key fails here.
 */
package de.cyretix.typoscript.editor.highlighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The registered highlighter's colour keys, the brace matcher's pairs and the colour settings page,
 * as the IDE shows them.
 */
public class TypoScriptHighlighterTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("typoscript");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	@Test
	public void tokensGetTheirColourKeys() throws Exception {
		String tokens = session.run("highlight setup.ts");
		assertFalse(tokens, tokens.contains("BAD_CHARACTER"));
		// Each entry is one printed token: its type, its text in quotes and its colour key in
		// brackets. The leading blank keeps KEYWORD from matching the tail of CONDITION_KEYWORD.
		String[] highlights = {
				" KEYWORD \"page\" [TYPOSCRIPT_KEYWORD]",
				" SEPARATOR \"=\" [TYPOSCRIPT_SEPARATOR]",
				" VALUE \"PAGE\" [TYPOSCRIPT_VALUE]",
				" COPY_SEPARATOR \"<\" [TYPOSCRIPT_COPY_SEPARATOR]",
				" COMMENT \"#\" [TYPOSCRIPT_COMMENT]",
				" COMMENT_TEXT \"Page setup\" [TYPOSCRIPT_COMMENT_TEXT]",
				" CONDITION_KEYWORD \"globalVar\" [TYPOSCRIPT_CONDITION_KEYWORD]"
		};
		for (String highlight : highlights) {
			assertTrue(highlight, tokens.contains(highlight));
		}
	}

	@Test
	public void bracesPairByNesting() throws Exception {
		// Each line gives a token's line:column, its type and its text, then the position of its
		// partner, so every pair appears twice, once from each end. The include's < and > pair
		// like braces, and the brace at 6:6 pairs with 15:1 across the parentheses nested inside
		// it.
		assertEquals("4:1 INCLUDE_TYPOSCRIPT_START \"<\" 4:76\n"
				+ "4:76 INCLUDE_TYPOSCRIPT_STOP \">\" 4:1\n"
				+ "6:6 LEFT_BRACE \"{\" 15:1\n"
				+ "11:7 LEFT_PARENTHESIS \"(\" 13:2\n"
				+ "13:2 RIGHT_PARENTHESIS \")\" 11:7\n"
				+ "14:25 LEFT_PARENTHESIS \"(\" 14:32\n"
				+ "14:32 RIGHT_PARENTHESIS \")\" 14:25\n"
				+ "15:1 RIGHT_BRACE \"}\" 6:6\n"
				+ "16:1 LEFT_BRACKET \"[\" 16:25\n"
				+ "16:25 RIGHT_BRACKET \"]\" 16:1\n"
				+ "18:1 LEFT_BRACKET \"[\" 18:6\n"
				+ "18:6 RIGHT_BRACKET \"]\" 18:1\n"
				+ "20:1 LEFT_BRACKET \"[\" 20:5\n"
				+ "20:5 RIGHT_BRACKET \"]\" 20:1\n", session.run("braces setup.ts"));
		// A brace with no closing partner is reported as unmatched rather than paired with some
		// later token.
		assertEquals("1:6 LEFT_BRACE \"{\" unmatched\n", session.run("braces broken.ts"));
	}

	@Test
	public void colourPageShowsDescriptorsAndCleanDemo() throws Exception {
		String page = session.run("colors");
		// The page name and these descriptors must come first and in this order; only the start is
		// checked, so more descriptors may follow.
		assertTrue(page, page.startsWith("page: TypoScript\n"
				+ "attribute: Key = TYPOSCRIPT_KEYWORD\n"
				+ "attribute: Separator = TYPOSCRIPT_SEPARATOR\n"
				+ "attribute: Comment = TYPOSCRIPT_COMMENT\n"
				+ "attribute: Value = TYPOSCRIPT_VALUE\n"));
		assertFalse(page, page.contains("BAD_CHARACTER"));
		assertTrue(page, page.endsWith("parse: no error element\n"));
	}
}
