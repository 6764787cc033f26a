/*
 * Reads the PSI trees the session prints for setup.ts and broken.ts and looks for runs of element
 * lines. tree() flattens the printout first, so a run matches only when its elements are adjacent
 * in the tree, whatever depth they sit at.
 */
package de.cyretix.typoscript.parser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * TypoScript files parsed by the plugin's parser definition as PsiManager finds them: each construct
 * of the language becomes the element the grammar names, and a broken line an error element.
 */
public class TypoScriptParserTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("typoscript");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * @return The PSI tree of the file, one element a line, without indentation and white space
	 */
	private static String tree(String fileName) throws Exception {
		// Drops each PsiWhiteSpace line that a newline follows, then the indentation after every
		// newline. Without this, a whitespace element between KEYWORD and SEPARATOR would split
		// the entries below.
		return session.run("tree " + fileName).replaceAll("\n *PsiWhiteSpace\\(.*\\)(?=\n)", "").replaceAll("\n +", "\n");
	}

	@Test
	public void parsesEachConstructWithoutError() throws Exception {
		String tree = tree("setup.ts");
		assertFalse(tree, tree.contains("PsiErrorElement"));
		// The copy and deletion forms each need their own entry: 10 < lib is a plain copy, 20 = <
		// is a copy after an assignment, and 30 > is a deletion. A match for one of them says
		// nothing about the others.
		String[] constructs = {
				"(COMMENT_LINE)\nPsiElement(COMMENT)('#')\nPsiElement(COMMENT_TEXT)('Page setup')",
				"(BLOCK_COMMENT)\nPsiElement(BLOCK_COMMENT_START)('/*')",
				"(INCLUDE_TYPO_SCRIPT_LINE)\nPsiElement(INCLUDE_TYPOSCRIPT_START)('<')",
				"(PROPERTY)\nPsiElement(KEYWORD)('page')\nPsiElement(SEPARATOR)('=')\nPsiElement(VALUE)('PAGE')",
				"(PROPERTY_AND_BLOCK)\nPsiElement(KEYWORD)('page')\nTypoScriptBlockImpl(BLOCK)\nPsiElement(LEFT_BRACE)('{')",
				"(PROPERTY)\nPsiElement(KEYWORD)('10')\nPsiElement(COPY_SEPARATOR)('<')\nPsiElement(KEYWORD_VALUE)('lib')",
				"(PROPERTY)\nPsiElement(KEYWORD)('20')\nPsiElement(SEPARATOR)('=')\nPsiElement(COPY_SEPARATOR)('<')",
				"(PROPERTY)\nPsiElement(KEYWORD)('30')\nPsiElement(DELETE_SEPARATOR)('>')",
				"(PROPERTY_AND_MULTI_LINE_VALUE_BLOCK)\nPsiElement(KEYWORD)('wrap')\nTypoScriptMultiLineValueBlockImpl(MULTI_LINE_VALUE_BLOCK)",
				"PsiElement(FUNCTION_SEPARATOR)(':=')\nPsiElement(FUNCTION_NAME)('appendString')\nPsiElement(LEFT_PARENTHESIS)('(')",
				"(CONDITION_BLOCK)\nTypoScriptConditionBlockHeadImpl(CONDITION_BLOCK_HEAD)",
				"(CONDITION_BLOCK_ELSE)\nPsiElement(LEFT_BRACKET)('[')\nPsiElement(CONDITION_ELSE)('ELSE')",
				"(CONDITION_BLOCK_END)\nPsiElement(LEFT_BRACKET)('[')\nPsiElement(CONDITION_END)('END')"
		};
		for (String construct : constructs) {
			assertTrue(construct, tree.contains(construct));
		}
	}

	@Test
	public void keyWithoutOperatorYieldsError() throws Exception {
		String tree = tree("broken.ts");
		// The key 10 without an operator still forms a PROPERTY, and the error element follows the
		// key directly inside it.
		assertTrue(tree, tree.contains("(PROPERTY)\nPsiElement(KEYWORD)('10')\nPsiErrorElement:"));
	}
}
