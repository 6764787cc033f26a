/*
 * Defines the TypoScript color-setting keys for the IntelliJ editor. Each key is created from a
 * "TYPOSCRIPT_" external name and a platform or custom-highlighter fallback. The class has no
 * methods, only string IDs and the TextAttributesKey constants built from them, grouped by
 * language construct. The IDs are package-private, while the keys are public so other code can
 * attach them to text ranges. Any color scheme that gives a key no attributes of its own shows it
 * with its fallback's attributes.
 */
package de.cyretix.typoscript.editor.highlighter;

import com.intellij.ide.highlighter.custom.CustomHighlighterColors;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import org.jetbrains.annotations.NonNls;

/**
 * Data for highlighting.
 */
public class TypoScriptHighlightingData {
	@NonNls
	static final String LEFT_PARENTHESIS_ID = "TYPOSCRIPT_LEFT_PARENTHESIS";

	@NonNls
	static final String RIGHT_PARENTHESIS_ID = "TYPOSCRIPT_RIGHT_PARENTHESIS";

	@NonNls
	static final String LEFT_BRACE_ID = "TYPOSCRIPT_LEFT_BRACE";

	@NonNls
	static final String RIGHT_BRACE_ID = "TYPOSCRIPT_RIGHT_BRACE";

	@NonNls
	static final String LEFT_BRACKET_ID = "TYPOSCRIPT_LEFT_BRACKET";

	@NonNls
	static final String RIGHT_BRACKET_ID = "TYPOSCRIPT_RIGHT_BRACKET";

	@NonNls
	static final String BAD_CHARACTER_ID = "TYPOSCRIPT_BAD_CHARACTER";

	/**
	 * Each key must be declared below the ID it reads, because Java rejects a simple-name forward
	 * reference to a static field inside a static initializer. The IDs are compile-time constants,
	 * so they are never null when these keys are built.
	 */
	public static final TextAttributesKey LEFT_PARENTHESIS =
			TextAttributesKey.createTextAttributesKey(
					LEFT_PARENTHESIS_ID,
					DefaultLanguageHighlighterColors.PARENTHESES
			);
	/**
	 * Left and right parentheses share the PARENTHESES fallback but have separate names. By
	 * default they look alike, yet a scheme can color each side on its own.
	 */
	public static final TextAttributesKey RIGHT_PARENTHESIS =
			TextAttributesKey.createTextAttributesKey(
					RIGHT_PARENTHESIS_ID,
					DefaultLanguageHighlighterColors.PARENTHESES
			);
	/**
	 * Both brace keys fall back to the platform BRACES attributes, so braces follow the theme's
	 * brace color unless overridden here.
	 */
	public static final TextAttributesKey LEFT_BRACE =
			TextAttributesKey.createTextAttributesKey(
					LEFT_BRACE_ID,
					DefaultLanguageHighlighterColors.BRACES
			);
	public static final TextAttributesKey RIGHT_BRACE =
			TextAttributesKey.createTextAttributesKey(
					RIGHT_BRACE_ID,
					DefaultLanguageHighlighterColors.BRACES
			);
	/**
	 * Square brackets fall back to CUSTOM_KEYWORD2_ATTRIBUTES rather than the platform BRACKETS
	 * key. That is the same fallback used by all six condition keys, so by default the brackets
	 * share the condition parts' look.
	 */
	public static final TextAttributesKey LEFT_BRACKET =
			TextAttributesKey.createTextAttributesKey(
					LEFT_BRACKET_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	public static final TextAttributesKey RIGHT_BRACKET =
			TextAttributesKey.createTextAttributesKey(
					RIGHT_BRACKET_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	/**
	 * Falls back to the platform's bad-character attributes, so the theme decides how characters
	 * tagged with this key are marked.
	 */
	public static final TextAttributesKey BAD_CHARACTER =
			TextAttributesKey.createTextAttributesKey(
					BAD_CHARACTER_ID,
					HighlighterColors.BAD_CHARACTER
			);

	//normal object lines like object.value = 12345
	@NonNls
	static final String KEYWORD_ID = "TYPOSCRIPT_KEYWORD";

	/**
	 * These IDs cover the parts of a plain assignment line; the KEYWORD key and this one are told
	 * apart only by their names.
	 */
	@NonNls
	static final String KEYWORD_VALUE_ID = "TYPOSCRIPT_KEYWORD_VALUE";

	@NonNls
	static final String KEYWORD_SEPARATOR_ID = "TYPOSCRIPT_KEYWORD_SEPARATOR";

	/**
	 * SEPARATOR is a second operator key next to KEYWORD_SEPARATOR. Both fall back to
	 * OPERATION_SIGN, so they differ only when a scheme sets one of them.
	 */
	@NonNls
	static final String SEPARATOR_ID = "TYPOSCRIPT_SEPARATOR";

	//the minus (-) that removes the value
	@NonNls
	static final String DELETE_SEPARATOR_ID = "TYPOSCRIPT_DELETE_SEPARATOR";

	//the copy (<) operator
	@NonNls
	static final String COPY_SEPARATOR_ID = "TYPOSCRIPT_COPY_SEPARATOR";

	//the function separator
	@NonNls
	static final String FUNCTION_SEPARATOR_ID = "TYPOSCRIPT_FUNCTION_SEPARATOR";

	//the value itself
	@NonNls
	static final String VALUE_ID = "TYPOSCRIPT_VALUE";

	//the multiline value itself
	@NonNls
	static final String MULTI_LINE_VALUE_ID = "TYPOSCRIPT_MULTI_LINE_VALUE";

	/**
	 * KEYWORD and KEYWORD_VALUE both fall back to the platform KEYWORD attributes. A theme change
	 * to keywords therefore recolors both unless a scheme overrides one.
	 */
	public static final TextAttributesKey KEYWORD =
			TextAttributesKey.createTextAttributesKey(
					KEYWORD_ID,
					DefaultLanguageHighlighterColors.KEYWORD
			);
	public static final TextAttributesKey KEYWORD_VALUE
			= TextAttributesKey.createTextAttributesKey(
			KEYWORD_VALUE_ID,
			DefaultLanguageHighlighterColors.KEYWORD
	);
	/**
	 * KEYWORD_SEPARATOR, SEPARATOR, DELETE_SEPARATOR, COPY_SEPARATOR and FUNCTION_SEPARATOR all
	 * fall back to OPERATION_SIGN. By default "=", "-", "<" and the function separator are
	 * indistinguishable.
	 */
	public static final TextAttributesKey KEYWORD_SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			KEYWORD_SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	public static final TextAttributesKey SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	public static final TextAttributesKey DELETE_SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			DELETE_SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	public static final TextAttributesKey COPY_SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			COPY_SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	public static final TextAttributesKey FUNCTION_SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			FUNCTION_SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	/**
	 * VALUE and MULTI_LINE_VALUE both use the STRING fallback. Single-line and multi-line values
	 * look the same unless a scheme gives them separate attributes.
	 */
	public static final TextAttributesKey VALUE
			= TextAttributesKey.createTextAttributesKey(
			VALUE_ID,
			DefaultLanguageHighlighterColors.STRING
	);
	public static final TextAttributesKey MULTI_LINE_VALUE
			= TextAttributesKey.createTextAttributesKey(
			MULTI_LINE_VALUE_ID,
			DefaultLanguageHighlighterColors.STRING
	);

	//function code lines like lib.mine = COA(hugo)
	@NonNls
	static final String FUNCTION_NAME_ID = "TYPOSCRIPT_FUNCTION_NAME";

	/**
	 * The IDs for function lines name three parts: the function name, the separator before its
	 * value, and the value itself.
	 */
	@NonNls
	static final String FUNCTION_VALUE_SEPARATOR_ID = "TYPOSCRIPT_FUNCTION_VALUE_SEPARATOR";

	@NonNls
	static final String FUNCTION_VALUE_ID = "TYPOSCRIPT_FUNCTION_VALUE";

	/**
	 * FUNCTION_NAME uses CUSTOM_KEYWORD3_ATTRIBUTES, the same fallback as TYPE_ANNOTATION. This
	 * sets function names apart from plain keywords while matching annotation heads.
	 */
	public static final TextAttributesKey FUNCTION_NAME
			= TextAttributesKey.createTextAttributesKey(
			FUNCTION_NAME_ID,
			CustomHighlighterColors.CUSTOM_KEYWORD3_ATTRIBUTES
	);
	/**
	 * The function value separator shares OPERATION_SIGN with the other operator keys. The
	 * function value shares STRING with ordinary values.
	 */
	public static final TextAttributesKey FUNCTION_VALUE_SEPARATOR
			= TextAttributesKey.createTextAttributesKey(
			FUNCTION_VALUE_SEPARATOR_ID,
			DefaultLanguageHighlighterColors.OPERATION_SIGN
	);
	public static final TextAttributesKey FUNCTION_VALUE
			= TextAttributesKey.createTextAttributesKey(
			FUNCTION_VALUE_ID,
			DefaultLanguageHighlighterColors.STRING
	);

	//comments like #hugo or /**/
	@NonNls
	static final String COMMENT_ID = "TYPOSCRIPT_COMMENT";

	/**
	 * COMMENT_TEXT has its own ID so a comment's text can be colored apart from the marker key
	 * COMMENT.
	 */
	@NonNls
	static final String COMMENT_TEXT_ID = "TYPOSCRIPT_COMMENT_TEXT";

	@NonNls
	static final String BLOCK_COMMENT_START_ID = "TYPOSCRIPT_BLOCK_COMMENT_START";

	@NonNls
	static final String BLOCK_COMMENT_STOP_ID = "TYPOSCRIPT_BLOCK_COMMENT_STOP";

	public static final TextAttributesKey COMMENT =
			TextAttributesKey.createTextAttributesKey(
					COMMENT_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);
	public static final TextAttributesKey COMMENT_TEXT =
			TextAttributesKey.createTextAttributesKey(
					COMMENT_TEXT_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);
	public static final TextAttributesKey BLOCK_COMMENT_START =
			TextAttributesKey.createTextAttributesKey(
					BLOCK_COMMENT_START_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);
	public static final TextAttributesKey BLOCK_COMMENT_STOP =
			TextAttributesKey.createTextAttributesKey(
					BLOCK_COMMENT_STOP_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);

	//type annotations like {form#id = 1234}
	@NonNls
	static final String TYPE_ANNOTATION_ID = "TYPOSCRIPT_TYPE_ANNOTATION";

	/**
	 * The type-annotation IDs split the annotation into its head, its value, its key value and the
	 * separator between them.
	 */
	@NonNls
	static final String TYPE_ANNOTATION_VALUE_ID = "TYPOSCRIPT_TYPE_ANNOTATION_VALUE";

	@NonNls
	static final String TYPE_ANNOTATION_KEY_VALUE_ID = "TYPOSCRIPT_TYPE_ANNOTATION_KEY_VALUE";

	@NonNls
	static final String TYPE_ANNOTATION_KEYWORD_SEPARATOR_ID = "TYPOSCRIPT_TYPE_ANNOTATION_KEYWORD_SEPARATOR";

	/**
	 * Only the annotation head uses CUSTOM_KEYWORD3_ATTRIBUTES. The value, key value and separator
	 * keys below fall back to LINE_COMMENT, so annotation contents look like comments by default.
	 */
	public static final TextAttributesKey TYPE_ANNOTATION =
			TextAttributesKey.createTextAttributesKey(
					TYPE_ANNOTATION_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD3_ATTRIBUTES
			);
	public static final TextAttributesKey TYPE_ANNOTATION_VALUE =
			TextAttributesKey.createTextAttributesKey(
					TYPE_ANNOTATION_VALUE_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);
	public static final TextAttributesKey TYPE_ANNOTATION_KEY_VALUE =
			TextAttributesKey.createTextAttributesKey(
					TYPE_ANNOTATION_KEY_VALUE_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);
	public static final TextAttributesKey TYPE_ANNOTATION_KEYWORD_SEPARATOR =
			TextAttributesKey.createTextAttributesKey(
					TYPE_ANNOTATION_KEYWORD_SEPARATOR_ID,
					DefaultLanguageHighlighterColors.LINE_COMMENT
			);

	//include statements like INCLUDE_TYPOSCRIPT: source="..."
	@NonNls
	static final String INCLUDE_TYPOSCRIPT_START_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_START"; // INCLUDE_TYPOSCRIPT

	/**
	 * The trailing comments on these include IDs show the piece of an include statement each one
	 * marks.
	 */
	@NonNls
	static final String INCLUDE_TYPOSCRIPT_STOP_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_STOP"; // :

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR"; // =

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR"; // "

	/**
	 * This declaration and the option ID below are split over two lines. The fields are still
	 * ordinary constants with the same naming pattern.
	 */
	@NonNls
	static final String INCLUDE_TYPOSCRIPT_VALUE_KEY_ID
			= "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_VALUE_KEY"; // SOURCE, EXTENSION, DIR, FILE

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_KEYWORD_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_KEYWORD";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_OPTION_ID // source=, extension=, dir=, file=
			= "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_OPTION";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_VALUE_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_VALUE";

	/**
	 * EXT, DIR and FILE each have a plain ID and a VALUE_ ID, giving separate keys for the option
	 * and for its value.
	 */
	@NonNls
	static final String INCLUDE_TYPOSCRIPT_EXT_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_EXT";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_DIR_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_DIR";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_VALUE_DIR_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_VALUE_DIR";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_FILE_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_FILE";

	@NonNls
	static final String INCLUDE_TYPOSCRIPT_VALUE_FILE_ID = "TYPOSCRIPT_INCLUDE_TYPOSCRIPT_VALUE_FILE";

	/**
	 * START, STOP, KEYWORD_SEPARATOR, OPTION_SEPARATOR and VALUE_KEY all fall back to
	 * OPERATION_SIGN. By default "INCLUDE_TYPOSCRIPT", ":", "=", the quote and the key words share
	 * the operator color.
	 */
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_START =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_START_ID,
					DefaultLanguageHighlighterColors.OPERATION_SIGN
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_STOP =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_STOP_ID,
					DefaultLanguageHighlighterColors.OPERATION_SIGN
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR_ID,
					DefaultLanguageHighlighterColors.OPERATION_SIGN
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR_ID,
					DefaultLanguageHighlighterColors.OPERATION_SIGN
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_VALUE_KEY =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_VALUE_KEY_ID,
					DefaultLanguageHighlighterColors.OPERATION_SIGN
			);
	/**
	 * INCLUDE_TYPOSCRIPT_KEYWORD and INCLUDE_TYPOSCRIPT_OPTION fall back to KEYWORD, so option
	 * names such as source= look like ordinary object keywords.
	 */
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_KEYWORD =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_KEYWORD_ID,
					DefaultLanguageHighlighterColors.KEYWORD
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_OPTION =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_OPTION_ID,
					DefaultLanguageHighlighterColors.KEYWORD
			);
	/**
	 * The six value, ext, dir and file keys all use the STRING fallback. Include paths are colored
	 * like ordinary assignment values unless a scheme separates them.
	 */
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_VALUE =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_VALUE_ID,
					DefaultLanguageHighlighterColors.STRING
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_EXT =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_EXT_ID,
					DefaultLanguageHighlighterColors.STRING
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_DIR =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_DIR_ID,
					DefaultLanguageHighlighterColors.STRING
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_VALUE_DIR =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_VALUE_DIR_ID,
					DefaultLanguageHighlighterColors.STRING
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_FILE =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_FILE_ID,
					DefaultLanguageHighlighterColors.STRING
			);
	public static final TextAttributesKey INCLUDE_TYPOSCRIPT_VALUE_FILE =
			TextAttributesKey.createTextAttributesKey(
					INCLUDE_TYPOSCRIPT_VALUE_FILE_ID,
					DefaultLanguageHighlighterColors.STRING
			);

	//condition statements like [hugo]
	@NonNls
	static final String CONDITION_HEAD_OPERATORS_ID = "TYPOSCRIPT_CONDITION_HEAD_OPERATORS";

	/**
	 * The condition IDs cover head operators and separators, the else and end markers, the global
	 * marker and keywords inside the brackets.
	 */
	@NonNls
	static final String CONDITION_HEAD_SEPARATOR_ID = "TYPOSCRIPT_CONDITION_HEAD_SEPARATOR";

	@NonNls
	static final String CONDITION_ELSE_ID = "TYPOSCRIPT_CONDITION_ELSE";

	@NonNls
	static final String CONDITION_END_ID = "TYPOSCRIPT_CONDITION_END";

	@NonNls
	static final String CONDITION_GLOBAL_ID = "TYPOSCRIPT_CONDITION_GLOBAL";

	@NonNls
	static final String CONDITION_KEYWORD_ID = "TYPOSCRIPT_CONDITION_KEYWORD";

	/**
	 * All six condition keys fall back to CUSTOM_KEYWORD2_ATTRIBUTES. That is the same fallback as
	 * LEFT_BRACKET and RIGHT_BRACKET, so a whole bracketed condition shares one default color.
	 */
	public static final TextAttributesKey CONDITION_HEAD_OPERATORS =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_HEAD_OPERATORS_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	public static final TextAttributesKey CONDITION_HEAD_SEPARATOR =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_HEAD_SEPARATOR_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	public static final TextAttributesKey CONDITION_ELSE =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_ELSE_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	public static final TextAttributesKey CONDITION_END =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_END_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	public static final TextAttributesKey CONDITION_GLOBAL =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_GLOBAL_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
	/**
	 * CONDITION_KEYWORD is the last key. Any new key added after it still needs its ID declared
	 * above it to satisfy the forward-reference rule.
	 */
	public static final TextAttributesKey CONDITION_KEYWORD =
			TextAttributesKey.createTextAttributesKey(
					CONDITION_KEYWORD_ID,
					CustomHighlighterColors.CUSTOM_KEYWORD2_ATTRIBUTES
			);
}
