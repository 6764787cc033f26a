package de.cyretix.typoscript.editor.breadcrumb;

import static org.junit.Assert.assertEquals;

import de.cyretix.common.configuration.Configuration;
import de.cyretix.typoscript.editor.utility.TypoScriptFileTreeUtility;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The breadcrumbs that the provider plugin.xml registers shows from the file down to the caret.
 */
public class BreadcrumbsTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		// The file trees are static: drop those an earlier IDE in this JVM left, as a new IDE
		// process starts without them.
		TypoScriptFileTreeUtility.fileTrees.clear();
		session = new IdeSession("navigation");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * Inside page { 10 { value = x } } the crumbs are the two blocks' keys, with name and type as
	 * tooltip, also for the top-level block.
	 */
	@Test
	public void showsBlockKeysWithNameAndType() throws Exception {
		// Position 5:5 lies in the inner block, so there are two crumbs. The tooltip's line break
		// appears as backslash-n in the output.
		assertEquals("page [Name: page\\nType: PAGE]\n10 [Name: 10\\nType: TEXT]\n", session.run("breadcrumbs setup.ts:5:5"));
	}

	/**
	 * Inside a condition block the crumb is its head cut to 30 characters, the tooltip the whole
	 * head.
	 */
	@Test
	public void cutsLongConditionHead() throws Exception {
		// The crumb is "[globalVar = TSFE:id = 1 &&", which is 27 characters, plus "...", giving
		// 30.
		assertEquals("[globalVar = TSFE:id = 1 &&... [Condition:\\n[globalVar = TSFE:id = 1 && globalVar = LIT:1 = 1]]\n",
				session.run("breadcrumbs setup.ts:12:3"));
	}

	/**
	 * With the breadcrumb setting off the provider serves no language.
	 */
	@Test
	public void disabledSettingGivesNoCrumbs() throws Exception {
		// This sets the static field directly, without apply(). The finally block restores it even
		// when the assertion fails, because the other tests here expect crumbs.
		Configuration.ENABLE_TYPOSCRIPT_BREADCRUMB = false;
		try {
			assertEquals("no crumbs\n", session.run("breadcrumbs setup.ts:5:5"));
		} finally {
			Configuration.ENABLE_TYPOSCRIPT_BREADCRUMB = true;
		}
	}
}
