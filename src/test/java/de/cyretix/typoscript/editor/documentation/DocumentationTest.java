package de.cyretix.typoscript.editor.documentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * Quick documentation from the reference: of a key's type, of a property, of a condition and a function
 * name, of an annotated key with its comment, of a selected completion item, and none for an unknown key.
 */
public class DocumentationTest {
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
	 * Asserts that the documentation at the position holds all the parts.
	 */
	private static void assertDoc(String position, String... parts) throws Exception {
		// One "doc" run per position; each part is checked on its own, with the whole
		// documentation as the message.
		String doc = session.run("doc " + position);
		for (String part : parts) {
			assertTrue(doc, doc.contains(part));
		}
	}

	@Test
	public void keyAndProperty() throws Exception {
		assertDoc("fileadmin/page.ts:1:2", "Renders the page of its typeNum", "<td>PAGE</td>");
		// The three cells must stay in this order in one row, so a change of column order fails
		// here.
		assertDoc("fileadmin/doc.ts:1:7", "The page type (&type parameter)", "<td>integer</td><td>PAGE</td><td>0</td>");
	}

	@Test
	public void conditionAndFunction() throws Exception {
		// Condition and function names show the reference group they come from as a table cell.
		assertDoc("fileadmin/doc.ts:2:3", "Compares global values", "<td>CONDITIONTYPES</td>");
		assertDoc("fileadmin/doc.ts:3:19", "Adds a string after the current value.", "<td>FUNCTIONNAMES</td>");
	}

	@Test
	public void annotatedKeyInBlockComment() throws Exception {
		assertDoc("fileadmin/doc.ts:9:6", "A teaser box", "<td>COA</td>");
	}

	@Test
	public void selectedCompletionItem() throws Exception {
		// The trailing "if [if]" selects that completion item, so its documentation is shown
		// instead of that of the key at the caret.
		assertDoc("fileadmin/edit.ts:2:12 if [if]", "A condition; it is true when all its checks are true.");
	}

	@Test
	public void unknownKeyHasNone() throws Exception {
		// A key that is known nowhere gives this line rather than an empty page.
		assertEquals("no documentation\n", session.run("doc fileadmin/doc.ts:10:6"));
	}
}
