/*
 * Checks the TypoScript 2 PSI trees that the session prints for page.ts2 and broken.ts2. tree()
 * first flattens the printout so that each element sits alone on a line without indentation. The
 * tests then look for short runs of element lines as substrings, so a run matches only when those
 * elements follow one another in the flattened tree, whatever depth they sit at.
 */
package de.cyretix.neos.typoscript2.parser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IdeSession;

/**
 * TypoScript 2 files parsed by the plugin's parser definition as PsiManager finds them: each construct
 * of the language becomes the element the grammar names, and an unclosed expression an error element.
 */
public class TypoScript2ParserTest {
	private static IdeSession session;

	@BeforeClass
	public static void start() throws Exception {
		session = new IdeSession("typoscript2");
	}

	@AfterClass
	public static void stop() {
		session.close();
	}

	/**
	 * @return The PSI tree of the file, one element a line, without indentation and white space
	 */
	private static String tree(String fileName) throws Exception {
		// The first replaceAll drops each PsiWhiteSpace line that another line follows, together
		// with the newline before it. The second strips the indentation after every newline. For
		// example "\n  A\n    PsiWhiteSpace(' ')\n    B\n" becomes "\nA\nB\n", so A and B read as
		// adjacent.
		return session.run("tree " + fileName).replaceAll("\n *PsiWhiteSpace\\(.*\\)(?=\n)", "").replaceAll("\n +", "\n");
	}

	@Test
	public void parsesEachConstructWithoutError() throws Exception {
		String tree = tree("page.ts2");
		// The whole tree is the assertion message, so a failure shows where the error element
		// sits.
		assertFalse(tree, tree.contains("PsiErrorElement"));
		// Each entry must appear as a substring of the flattened tree, so its lines have to be
		// consecutive there. An entry that starts with a bare parenthesised name matches whatever
		// text precedes it on that line. In the Java source, '\\'' and '\\"' stand for the printed
		// \' and \" of the escaped-quote tokens.
		String[] constructs = {
				"(NAMESPACE_DEFINITION)\nPsiElement(NAMESPACE_ID)('namespace:')\nPsiElement(NAMESPACE_KEYWORD)('Site')",
				"(INCLUDE_DEFINITION)\nPsiElement(INCLUDE_ID)('include:')\nTypoScript2IncludeDefinitionResourceImpl(INCLUDE_DEFINITION_RESOURCE)\n"
						+ "PsiElement(RESOURCE_ID)('resource:')",
				"PsiElement(COMMENT_KEY)('#')\nPsiElement(COMMENT_TEXT)('Spellchecked comment')",
				"PsiElement(COMMENT_KEY)('//')\nPsiElement(COMMENT_TEXT)('Line comment')",
				"(MULTI_LINE_COMMENT)\nPsiElement(MULTI_LINE_COMMENT_START)('/*')",
				"(BLOCK)\nTypoScript2PrototypeLineImpl(PROTOTYPE_LINE)\nPsiElement(PROTOTYPE_ID)('prototype')",
				"PsiElement(KEYWORD_COPY_SIGN)('<')\nTypoScript2PrototypeLineImpl(PROTOTYPE_LINE)",
				"(BLOCK)\nPsiElement(KEYWORD)('body')\nTypoScript2BlockInnerImpl(BLOCK_INNER)",
				"(EXPRESSION)\nPsiElement(EXPRESSION_ID)('$')\nPsiElement(EXPRESSION_LEFT_BRACE)('{')\n"
						+ "TypoScript2ExpressionNodeSelectionImpl(EXPRESSION_NODE_SELECTION)\nPsiElement(EXPRESSION_KEYWORD)('q')",
				"PsiElement(EXPRESSION_KEYWORD)('property')\nPsiElement(LEFT_PARENTHESIS)('(')",
				"(EXPRESSION_CONDITION_IF)\nTypoScript2ExpressionConditionValueImpl(EXPRESSION_CONDITION_VALUE)\nPsiElement(EXPRESSION_KEYWORD)('node')\n"
						+ "PsiElement(EXPRESSION_KEYWORD_SEPARATOR)('.')\nPsiElement(EXPRESSION_KEYWORD)('hidden')\nPsiElement(EXPRESSION_COMPARISON)('==')",
				"PsiElement(EXPRESSION_CONDITIONAL_OPERATOR_THEN)('?')",
				"(VALUE_STRING_LINE)\nPsiElement(VALUE_STRING_QUOTE)(''')\nPsiElement(VALUE_STRING)('It')\n"
						+ "PsiElement(VALUE_STRING_ESCAPED_QUOTE)('\\'')\nPsiElement(VALUE_STRING)('s \"fine\"')\nPsiElement(VALUE_STRING_QUOTE)(''')",
				"PsiElement(VALUE_STRING_ESCAPED_QUOTE)('\\\"')\nPsiElement(VALUE_STRING)('hi')",
				"PsiElement(KEYWORD)('count')\nPsiElement(KEYWORD_VALUE_SEPARATOR)('=')\nPsiElement(VALUE_NUMBER)('42')",
				"PsiElement(KEYWORD)('enabled')\nPsiElement(KEYWORD_VALUE_SEPARATOR)('=')\nPsiElement(VALUE_BOOLEAN)('true')",
				"(VALUE_ARRAY_LINE)\nPsiElement(LEFT_BRACKET)('[')\nPsiElement(VALUE_NUMBER)('1')\nPsiElement(VALUE_SEPARATOR)(',')",
				"(PROPERTY)\nTypoScript2MetaPropertyLineImpl(META_PROPERTY_LINE)\nPsiElement(META_ID)('@')\nPsiElement(META_KEYWORD)('process')",
				"(META_PROPERTY_LINE)\nPsiElement(META_ID)('@')\nPsiElement(META_KEYWORD)('if')",
				"(PROPERTY_DELETION)\nPsiElement(KEYWORD)('old')\nPsiElement(KEYWORD_DELETION_SIGN)('>')"
		};
		for (String construct : constructs) {
			assertTrue(construct, tree.contains(construct));
		}
	}

	@Test
	public void unclosedExpressionYieldsError() throws Exception {
		String tree = tree("broken.ts2");
		// In broken.ts2 the key a and its = still parse as a PROPERTY, and the error element comes
		// directly after the separator, inside that property.
		assertTrue(tree, tree.contains("(PROPERTY)\nPsiElement(KEYWORD)('a')\nPsiElement(KEYWORD_VALUE_SEPARATOR)('=')\nPsiErrorElement:"));
	}
}
