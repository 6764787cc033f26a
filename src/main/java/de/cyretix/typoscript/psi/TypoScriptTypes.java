/*
 * Declares the node and token types that TypoScript trees are built from, and maps each composite
 * node to its PSI class. The parser definition hands every node to Factory.createElement, so a new
 * composite type needs a matching branch there. The formatter and the completion contributor match
 * nodes and tokens against these same constants, for example BLOCK and the braces for indenting,
 * or KEYWORD and VALUE for completion.
 */
package de.cyretix.typoscript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import de.cyretix.typoscript.psi.impl.TypoScriptBlockImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptBlockCommentImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptCommentLineImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockElseImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockEndImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockGlobalImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockHeadImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptConditionBlockHeadEntityImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptIncludeTypoScriptLineImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptMultiLineValueBlockImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptPropertyImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptPropertyAndBlockImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptPropertyAndMultiLineValueBlockImpl;
import de.cyretix.typoscript.psi.impl.TypoScriptTypeAnnotationLineImpl;

/**
 * Central set of node types for TypoScript trees. The first group uses TypoScriptElementType for
 * composite nodes, and the second uses TypoScriptTokenType for leaf tokens. Interface fields are
 * implicitly public static final, so each constant is one shared instance created when the
 * interface is initialized. Code can therefore compare them with ==, as Factory does.
 */
public interface TypoScriptTypes {

	/**
	 * A { } block; the formatter indents each child one level except the LEFT_BRACE and
	 * RIGHT_BRACE tokens.
	 */
	IElementType BLOCK = new TypoScriptElementType("BLOCK");
	/**
	 * Comment nodes come from the grammar's own rules; the parser definition declares no comment
	 * tokens, so comment tokens stay inside these nodes rather than being skipped.
	 */
	IElementType BLOCK_COMMENT = new TypoScriptElementType("BLOCK_COMMENT");
	IElementType COMMENT_LINE = new TypoScriptElementType("COMMENT_LINE");
	IElementType CONDITION_BLOCK = new TypoScriptElementType("CONDITION_BLOCK");
	IElementType CONDITION_BLOCK_ELSE = new TypoScriptElementType("CONDITION_BLOCK_ELSE");
	IElementType CONDITION_BLOCK_END = new TypoScriptElementType("CONDITION_BLOCK_END");
	IElementType CONDITION_BLOCK_GLOBAL = new TypoScriptElementType("CONDITION_BLOCK_GLOBAL");
	IElementType CONDITION_BLOCK_HEAD = new TypoScriptElementType("CONDITION_BLOCK_HEAD");
	IElementType CONDITION_BLOCK_HEAD_ENTITY = new TypoScriptElementType("CONDITION_BLOCK_HEAD_ENTITY");
	/**
	 * An include line; its file and folder value tokens get paths from the file index during
	 * completion.
	 */
	IElementType INCLUDE_TYPO_SCRIPT_LINE = new TypoScriptElementType("INCLUDE_TYPO_SCRIPT_LINE");
	IElementType MULTI_LINE_VALUE_BLOCK = new TypoScriptElementType("MULTI_LINE_VALUE_BLOCK");
	/**
	 * A property line; completion offers types for a VALUE token only when its parent is this
	 * node.
	 */
	IElementType PROPERTY = new TypoScriptElementType("PROPERTY");
	IElementType PROPERTY_AND_BLOCK = new TypoScriptElementType("PROPERTY_AND_BLOCK");
	IElementType PROPERTY_AND_MULTI_LINE_VALUE_BLOCK = new TypoScriptElementType("PROPERTY_AND_MULTI_LINE_VALUE_BLOCK");
	/**
	 * A type annotation line; its key and value tokens get the same completion as property keys
	 * and values.
	 */
	IElementType TYPE_ANNOTATION_LINE = new TypoScriptElementType("TYPE_ANNOTATION_LINE");

	/**
	 * Leaf token types. None of these has a branch in Factory, so a node of one of these types
	 * that reaches createElement ends in the AssertionError below. WHITE_SPACE is named by the
	 * grammar of condition heads; the lexer marks blanks and tabs with the platform's
	 * TokenType.WHITE_SPACE instead.
	 */
	IElementType BLOCK_COMMENT_START = new TypoScriptTokenType("BLOCK_COMMENT_START");
	IElementType BLOCK_COMMENT_STOP = new TypoScriptTokenType("BLOCK_COMMENT_STOP");
	IElementType COMMENT = new TypoScriptTokenType("COMMENT");
	IElementType COMMENT_TEXT = new TypoScriptTokenType("COMMENT_TEXT");
	IElementType CONDITION_ELSE = new TypoScriptTokenType("CONDITION_ELSE");
	IElementType CONDITION_END = new TypoScriptTokenType("CONDITION_END");
	IElementType CONDITION_GLOBAL = new TypoScriptTokenType("CONDITION_GLOBAL");
	IElementType CONDITION_HEAD_OPERATORS = new TypoScriptTokenType("CONDITION_HEAD_OPERATORS");
	IElementType CONDITION_HEAD_SEPARATOR = new TypoScriptTokenType("CONDITION_HEAD_SEPARATOR");
	/**
	 * Completion offers the reference's condition names at this token.
	 */
	IElementType CONDITION_KEYWORD = new TypoScriptTokenType("CONDITION_KEYWORD");
	IElementType COPY_SEPARATOR = new TypoScriptTokenType("COPY_SEPARATOR");
	/**
	 * Line ends, which the grammar consumes as tokens; the formatter treats them as white space
	 * and builds no block for them, so statements on either side count as neighbours for spacing.
	 */
	IElementType CRLF = new TypoScriptTokenType("CRLF");
	IElementType DELETE_SEPARATOR = new TypoScriptTokenType("DELETE_SEPARATOR");
	/**
	 * Completion offers the reference's function names at this token.
	 */
	IElementType FUNCTION_NAME = new TypoScriptTokenType("FUNCTION_NAME");
	IElementType FUNCTION_SEPARATOR = new TypoScriptTokenType("FUNCTION_SEPARATOR");
	IElementType FUNCTION_VALUE = new TypoScriptTokenType("FUNCTION_VALUE");
	IElementType FUNCTION_VALUE_SEPARATOR = new TypoScriptTokenType("FUNCTION_VALUE_SEPARATOR");
	IElementType INCLUDE_TYPOSCRIPT_DIR = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_DIR");
	IElementType INCLUDE_TYPOSCRIPT_EXT = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_EXT");
	IElementType INCLUDE_TYPOSCRIPT_FILE = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_FILE");
	IElementType INCLUDE_TYPOSCRIPT_KEYWORD = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_KEYWORD");
	IElementType INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR");
	IElementType INCLUDE_TYPOSCRIPT_OPTION = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_OPTION");
	IElementType INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR");
	IElementType INCLUDE_TYPOSCRIPT_START = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_START");
	IElementType INCLUDE_TYPOSCRIPT_STOP = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_STOP");
	IElementType INCLUDE_TYPOSCRIPT_VALUE = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_VALUE");
	/**
	 * Completion offers project folders from the file index at this token.
	 */
	IElementType INCLUDE_TYPOSCRIPT_VALUE_DIR = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_VALUE_DIR");
	/**
	 * Completion offers project file paths from the file index at this token.
	 */
	IElementType INCLUDE_TYPOSCRIPT_VALUE_FILE = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_VALUE_FILE");
	IElementType INCLUDE_TYPOSCRIPT_VALUE_KEY = new TypoScriptTokenType("INCLUDE_TYPOSCRIPT_VALUE_KEY");
	/**
	 * Key completion is registered on this token.
	 */
	IElementType KEYWORD = new TypoScriptTokenType("KEYWORD");
	IElementType KEYWORD_SEPARATOR = new TypoScriptTokenType("KEYWORD_SEPARATOR");
	/**
	 * Shares one key-value completion provider with TYPE_ANNOTATION_KEY_VALUE.
	 */
	IElementType KEYWORD_VALUE = new TypoScriptTokenType("KEYWORD_VALUE");
	IElementType LEFT_BRACE = new TypoScriptTokenType("LEFT_BRACE");
	IElementType LEFT_BRACKET = new TypoScriptTokenType("LEFT_BRACKET");
	IElementType LEFT_PARENTHESIS = new TypoScriptTokenType("LEFT_PARENTHESIS");
	IElementType MULTI_LINE_VALUE = new TypoScriptTokenType("MULTI_LINE_VALUE");
	IElementType RIGHT_BRACE = new TypoScriptTokenType("RIGHT_BRACE");
	IElementType RIGHT_BRACKET = new TypoScriptTokenType("RIGHT_BRACKET");
	IElementType RIGHT_PARENTHESIS = new TypoScriptTokenType("RIGHT_PARENTHESIS");
	IElementType SEPARATOR = new TypoScriptTokenType("SEPARATOR");
	IElementType TYPE_ANNOTATION = new TypoScriptTokenType("TYPE_ANNOTATION");
	IElementType TYPE_ANNOTATION_KEYWORD_SEPARATOR = new TypoScriptTokenType("TYPE_ANNOTATION_KEYWORD_SEPARATOR");
	IElementType TYPE_ANNOTATION_KEY_VALUE = new TypoScriptTokenType("TYPE_ANNOTATION_KEY_VALUE");
	/**
	 * Completion offers all reference types here, the same list as for property values.
	 */
	IElementType TYPE_ANNOTATION_VALUE = new TypoScriptTokenType("TYPE_ANNOTATION_VALUE");
	/**
	 * Also holds the value of a condition, which is why type completion checks for a PROPERTY
	 * parent.
	 */
	IElementType VALUE = new TypoScriptTokenType("VALUE");
	IElementType WHITE_SPACE = new TypoScriptTokenType("WHITE_SPACE");

	/**
	 * Maps a composite node to its PSI implementation; the parser definition calls it for each
	 * node the parser builds.
	 */
	class Factory {
		public static PsiElement createElement(ASTNode node) {
			// Each branch compares by identity, which works because every constant is a single
			// instance; each one pairs a type with the Impl class of the same name, so the order
			// of branches does not matter.
			IElementType type = node.getElementType();
			if (type == BLOCK) {
				return new TypoScriptBlockImpl(node);
			} else if (type == BLOCK_COMMENT) {
				return new TypoScriptBlockCommentImpl(node);
			} else if (type == COMMENT_LINE) {
				return new TypoScriptCommentLineImpl(node);
			} else if (type == CONDITION_BLOCK) {
				return new TypoScriptConditionBlockImpl(node);
			} else if (type == CONDITION_BLOCK_ELSE) {
				return new TypoScriptConditionBlockElseImpl(node);
			} else if (type == CONDITION_BLOCK_END) {
				return new TypoScriptConditionBlockEndImpl(node);
			} else if (type == CONDITION_BLOCK_GLOBAL) {
				return new TypoScriptConditionBlockGlobalImpl(node);
			} else if (type == CONDITION_BLOCK_HEAD) {
				return new TypoScriptConditionBlockHeadImpl(node);
			} else if (type == CONDITION_BLOCK_HEAD_ENTITY) {
				return new TypoScriptConditionBlockHeadEntityImpl(node);
			} else if (type == INCLUDE_TYPO_SCRIPT_LINE) {
				return new TypoScriptIncludeTypoScriptLineImpl(node);
			} else if (type == MULTI_LINE_VALUE_BLOCK) {
				return new TypoScriptMultiLineValueBlockImpl(node);
			} else if (type == PROPERTY) {
				return new TypoScriptPropertyImpl(node);
			} else if (type == PROPERTY_AND_BLOCK) {
				return new TypoScriptPropertyAndBlockImpl(node);
			} else if (type == PROPERTY_AND_MULTI_LINE_VALUE_BLOCK) {
				return new TypoScriptPropertyAndMultiLineValueBlockImpl(node);
			} else if (type == TYPE_ANNOTATION_LINE) {
				return new TypoScriptTypeAnnotationLineImpl(node);
			}
			// Reached for any type without a branch, such as a leaf token or a type of another
			// language; the message shows the type's debug name, e.g. "Unknown element type:
			// VALUE". As an Error, not an Exception, it passes handlers that catch only Exception.
			throw new AssertionError("Unknown element type: " + type);
		}
	}
}
