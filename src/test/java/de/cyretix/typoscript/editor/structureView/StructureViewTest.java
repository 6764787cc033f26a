package de.cyretix.typoscript.editor.structureView;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * The structure view that the factory plugin.xml registers builds for a TypoScript file.
 */
public class StructureViewTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("navigation");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * The file's keys with their values, merged from blocks, lines and a condition, a copied key
	 * with the copied children and its own, sorted ascending.
	 */
	@Test
	public void showsKeysSortedAscending() throws Exception {
		// Each level is indented two more blanks. In ascending order digits come before letters,
		// so 10 and 20 precede typeNum. lib shows no value because only its children have one.
		assertEquals(String.join("\n",
				"setup.ts",
				"  lib",
				"    teaser = TEXT",
				"      value = x",
				"      wrap = <b>|</b>",
				"  page = PAGE",
				"    10 = TEXT",
				"      value = x",
				"    20 = TEXT",
				"    typeNum = 0",
				""), session.run("structure setup.ts"));
	}

	/**
	 * The descending sorter reverses the order on every level.
	 */
	@Test
	public void descendingSorterReversesOrder() throws Exception {
		// Every level is reversed, including the children of a copied key (wrap before value),
		// while each child stays under its parent.
		assertEquals(String.join("\n",
				"setup.ts",
				"  page = PAGE",
				"    typeNum = 0",
				"    20 = TEXT",
				"    10 = TEXT",
				"      value = x",
				"  lib",
				"    teaser = TEXT",
				"      wrap = <b>|</b>",
				"      value = x",
				""), session.run("structure setup.ts desc"));
	}
}
