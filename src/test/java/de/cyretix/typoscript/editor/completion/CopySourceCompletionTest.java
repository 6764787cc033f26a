package de.cyretix.typoscript.editor.completion;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * Key completion in the source path of a copy and in the key path of a type annotation.
 */
public class CopySourceCompletionTest {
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
	public void keysOfTheSourcePath() throws Exception {
		// 4:9 lies in a copy's source path and 9:13 in an annotation's key path; both must offer
		// the same key with its type.
		List<String> copy = session.lines("complete fileadmin/edit.ts:4:9");
		assertTrue(copy.toString(), copy.contains("teaser [COA]"));
		List<String> annotation = session.lines("complete fileadmin/edit.ts:9:13");
		assertTrue(annotation.toString(), annotation.contains("teaser [COA]"));
	}
}
