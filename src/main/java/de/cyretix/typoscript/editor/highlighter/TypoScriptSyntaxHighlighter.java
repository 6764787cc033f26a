/*
 * Maps TypoScript token types to editor text attribute keys for syntax highlighting. A FlexAdapter
 * around the TypoScript lexer splits the text into tokens. For each token the platform calls
 * getTokenHighlights, which looks the type up in one static table filled when the class loads.
 * Token types absent from the table get no attributes of their own. The table is written only
 * during class initialisation and only read afterwards, so all instances share it.
 */
package de.cyretix.typoscript.editor.highlighter;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.lexer.TypoScriptLexer;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Extends SyntaxHighlighterBase, whose pack helper turns at most one key into the array form the
 * platform expects for each token.
 */
public class TypoScriptSyntaxHighlighter extends SyntaxHighlighterBase {
	/**
	 * Keyed by token type. Each type is put exactly once below, so a second put for the same type
	 * would silently replace the earlier key.
	 */
	private static final Map<IElementType, TextAttributesKey> ATTRIBUTES = new HashMap<IElementType, TextAttributesKey>();
	static {
		// Each side of a bracket pair gets its own key, so opening and closing characters can
		// carry different attributes.
		ATTRIBUTES.put(TypoScriptTypes.LEFT_PARENTHESIS, TypoScriptHighlightingData.LEFT_PARENTHESIS);
		ATTRIBUTES.put(TypoScriptTypes.RIGHT_PARENTHESIS, TypoScriptHighlightingData.RIGHT_PARENTHESIS);
		ATTRIBUTES.put(TypoScriptTypes.LEFT_BRACE, TypoScriptHighlightingData.LEFT_BRACE);
		ATTRIBUTES.put(TypoScriptTypes.RIGHT_BRACE, TypoScriptHighlightingData.RIGHT_BRACE);
		ATTRIBUTES.put(TypoScriptTypes.LEFT_BRACKET, TypoScriptHighlightingData.LEFT_BRACKET);
		ATTRIBUTES.put(TypoScriptTypes.RIGHT_BRACKET, TypoScriptHighlightingData.RIGHT_BRACKET);
		// TokenType.BAD_CHARACTER is the platform type for text the lexer could not match, so
		// unrecognised input is marked rather than left plain.
		ATTRIBUTES.put(TokenType.BAD_CHARACTER, TypoScriptHighlightingData.BAD_CHARACTER);

		// The keyword, its value and the separator between them are separate tokens, so each part
		// is coloured on its own.
		ATTRIBUTES.put(TypoScriptTypes.KEYWORD, TypoScriptHighlightingData.KEYWORD);
		ATTRIBUTES.put(TypoScriptTypes.KEYWORD_VALUE, TypoScriptHighlightingData.KEYWORD_VALUE);
		ATTRIBUTES.put(TypoScriptTypes.KEYWORD_SEPARATOR, TypoScriptHighlightingData.KEYWORD_SEPARATOR);

		// Assignment, delete, copy and function operators each have their own token type and key,
		// so they can be told apart in the editor.
		ATTRIBUTES.put(TypoScriptTypes.SEPARATOR, TypoScriptHighlightingData.SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.DELETE_SEPARATOR, TypoScriptHighlightingData.DELETE_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.COPY_SEPARATOR, TypoScriptHighlightingData.COPY_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.FUNCTION_SEPARATOR, TypoScriptHighlightingData.FUNCTION_SEPARATOR);

		ATTRIBUTES.put(TypoScriptTypes.VALUE, TypoScriptHighlightingData.VALUE);
		ATTRIBUTES.put(TypoScriptTypes.MULTI_LINE_VALUE, TypoScriptHighlightingData.MULTI_LINE_VALUE);

		ATTRIBUTES.put(TypoScriptTypes.FUNCTION_NAME, TypoScriptHighlightingData.FUNCTION_NAME);
		ATTRIBUTES.put(TypoScriptTypes.FUNCTION_VALUE_SEPARATOR, TypoScriptHighlightingData.FUNCTION_VALUE_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.FUNCTION_VALUE, TypoScriptHighlightingData.FUNCTION_VALUE);

		ATTRIBUTES.put(TypoScriptTypes.COMMENT, TypoScriptHighlightingData.COMMENT);
		ATTRIBUTES.put(TypoScriptTypes.COMMENT_TEXT, TypoScriptHighlightingData.COMMENT_TEXT);
		ATTRIBUTES.put(TypoScriptTypes.BLOCK_COMMENT_START, TypoScriptHighlightingData.BLOCK_COMMENT_START);
		ATTRIBUTES.put(TypoScriptTypes.BLOCK_COMMENT_STOP, TypoScriptHighlightingData.BLOCK_COMMENT_STOP);

		ATTRIBUTES.put(TypoScriptTypes.TYPE_ANNOTATION, TypoScriptHighlightingData.TYPE_ANNOTATION);
		ATTRIBUTES.put(TypoScriptTypes.TYPE_ANNOTATION_VALUE, TypoScriptHighlightingData.TYPE_ANNOTATION_VALUE);
		ATTRIBUTES.put(TypoScriptTypes.TYPE_ANNOTATION_KEY_VALUE, TypoScriptHighlightingData.TYPE_ANNOTATION_KEY_VALUE);
		ATTRIBUTES.put(TypoScriptTypes.TYPE_ANNOTATION_KEYWORD_SEPARATOR, TypoScriptHighlightingData.TYPE_ANNOTATION_KEYWORD_SEPARATOR);

		// Every token of an include statement is listed separately: start and stop, keyword,
		// options, separators, and the file, directory and extension values.
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_START, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_START);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_STOP, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_STOP);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_KEY, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_VALUE_KEY);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_KEYWORD, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_KEYWORD);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_OPTION, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_OPTION);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_VALUE);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_EXT, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_EXT);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_DIR, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_DIR);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_DIR, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_VALUE_DIR);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_FILE, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_FILE);
		ATTRIBUTES.put(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_FILE, TypoScriptHighlightingData.INCLUDE_TYPOSCRIPT_VALUE_FILE);

		// Condition heads, else, end and global markers, and condition keywords are mapped one by
		// one. A condition token missing here would stay unhighlighted.
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_HEAD_OPERATORS, TypoScriptHighlightingData.CONDITION_HEAD_OPERATORS);
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_HEAD_SEPARATOR, TypoScriptHighlightingData.CONDITION_HEAD_SEPARATOR);
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_ELSE, TypoScriptHighlightingData.CONDITION_ELSE);
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_END, TypoScriptHighlightingData.CONDITION_END);
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_GLOBAL, TypoScriptHighlightingData.CONDITION_GLOBAL);
		ATTRIBUTES.put(TypoScriptTypes.CONDITION_KEYWORD, TypoScriptHighlightingData.CONDITION_KEYWORD);
	}

	@NotNull
	@Override
	public Lexer getHighlightingLexer() {
		// Creates a new adapter and lexer on each call, because a lexer holds its position and
		// state between start and advance. Sharing one lexer between highlighting passes would mix
		// those positions.
		return new FlexAdapter(new TypoScriptLexer());
	}

	@NotNull
	@Override
	public TextAttributesKey[] getTokenHighlights(final IElementType tokenType) {
		// The map returns null for a type with no entry, and pack turns null into an empty array.
		// Any token type not listed above is therefore drawn with the default text attributes.
		return pack(ATTRIBUTES.get(tokenType));
	}
}
