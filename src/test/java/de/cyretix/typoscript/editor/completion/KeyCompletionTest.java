package de.cyretix.typoscript.editor.completion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * Key completion: the properties of the key's reference type, the keys that other files of the project
 * define, only the items that start with the typed prefix, and nothing for a key that is known nowhere.
 */
public class KeyCompletionTest {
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
	public void propertiesOfTheReferenceType() throws Exception {
		// Items carry their type in brackets, which may be a plain type such as integer or an
		// object type such as CONFIG.
		List<String> items = session.lines("complete fileadmin/edit.ts:1:6");
		assertTrue(items.toString(), items.contains("typeNum [integer]"));
		assertTrue(items.toString(), items.contains("config [CONFIG]"));
	}

	@Test
	public void keysOfAnotherFile() throws Exception {
		List<String> items = session.lines("complete fileadmin/edit.ts:2:12");
		// Keys defined in another project file are listed alongside the properties of the
		// reference type.
		assertTrue(items.toString(), items.contains("10 [TEXT, from COA]"));
		assertTrue(items.toString(), items.contains("stdWrap [stdWrap]"));
	}

	@Test
	public void typedPrefixKeepsMatchingItems() throws Exception {
		// Column 8 is two characters past column 6, after the typed "ty"; every item must start
		// with it.
		List<String> items = session.lines("complete fileadmin/edit.ts:1:8");
		assertTrue(items.toString(), items.contains("typeNum [integer]"));
		assertTrue(items.toString(), items.stream().allMatch(item -> item.startsWith("ty")));
	}

	@Test
	public void unknownKeyHasNoItems() throws Exception {
		// The output is empty, without even a header line.
		assertEquals("", session.run("complete fileadmin/edit.ts:3:13"));
	}
}
