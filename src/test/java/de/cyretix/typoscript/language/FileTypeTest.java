package de.cyretix.typoscript.language;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The file types that the plugin's file type factory gives file names: the default extension, the
 * TypoScript file names and patterns, the TypoScript 2 extension, and none for other text files.
 */
public class FileTypeTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("filetypes");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * @return The file type name that `tree` reports for the file
	 */
	private static String fileType(String fileName) throws Exception {
		// The first line of the tree output names the file type.
		return session.run("tree " + fileName).split("\n")[0];
	}

	@Test
	public void defaultExtensionIsTypoScript() throws Exception {
		// ConfigurationTest's stop() sets the default extension back to "ts"; this expectation
		// depends on that in a shared JVM.
		assertEquals("file type: TypoScript", fileType("setup.ts"));
	}

	@Test
	public void setupAndConstantsAreTypoScript() throws Exception {
		// Plain ".txt" files become TypoScript only through these names; notes.txt further down
		// stays UNKNOWN.
		assertEquals("file type: TypoScript", fileType("setup.txt"));
		assertEquals("file type: TypoScript", fileType("constants.txt"));
		assertEquals("file type: TypoScript", fileType("ext_typoscript_setup.txt"));
	}

	@Test
	public void setupPatternIsTypoScript() throws Exception {
		// my_setup.txt matches a name pattern, not an exact name.
		assertEquals("file type: TypoScript", fileType("my_setup.txt"));
	}

	@Test
	public void ts2IsTypoScript2() throws Exception {
		assertEquals("file type: TypoScript 2", fileType("page.ts2"));
	}

	@Test
	public void otherTextIsNeither() throws Exception {
		assertEquals("file type: UNKNOWN", fileType("notes.txt"));
	}
}
