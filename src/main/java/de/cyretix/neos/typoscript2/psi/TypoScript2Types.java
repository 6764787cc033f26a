/*
 * Declares the node and token type constants for the TypoScript2 PSI tree and builds PSI objects
 * for composite nodes. Composite kinds are TypoScript2ElementType instances and leaf kinds are
 * TypoScript2TokenType instances. Each is created once as an interface field and then compared by
 * reference. Factory.createElement takes an AST node, matches its element type against the
 * composite constants and wraps the node in the matching Impl class; token types have no branch
 * there. Adding a composite kind therefore means adding both a constant and a Factory branch.
 */
package de.cyretix.neos.typoscript2.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import de.cyretix.neos.typoscript2.psi.impl.TypoScript2BlockImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2BlockInnerImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionBooleanLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionConditionIfImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionConditionInnerImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionConditionLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionConditionValueImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionNodeSelectionImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionNumberLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ExpressionStringLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2IncludeDefinitionImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2IncludeDefinitionResourceImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2MetaPropertyLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2MultiLineCommentImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2NamespaceDefinitionImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2NumberOperationWithParenthesisImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2PropertyDeletionImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2PropertyImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2PrototypeLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ValueArrayGetLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ValueArrayLineImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ValueNamespaceAndObjectImpl;
import de.cyretix.neos.typoscript2.psi.impl.TypoScript2ValueStringLineImpl;

/**
 * Interface fields are implicitly public static final, so every constant below is created once
 * when the interface is initialised and is shared by all code that refers to it; the == checks in
 * Factory depend on there being that single instance per kind.
 */
public interface TypoScript2Types {

    /**
     * Composite node kinds: each of these 24 constants has exactly one matching branch in
     * Factory.createElement, and the string passed to the constructor names the kind but plays no
     * part in matching, which is by reference.
     */
    IElementType BLOCK = new TypoScript2ElementType("BLOCK");
    IElementType BLOCK_INNER = new TypoScript2ElementType("BLOCK_INNER");
    IElementType EXPRESSION = new TypoScript2ElementType("EXPRESSION");
    IElementType EXPRESSION_BOOLEAN_LINE = new TypoScript2ElementType("EXPRESSION_BOOLEAN_LINE");
    IElementType EXPRESSION_CONDITION_IF = new TypoScript2ElementType("EXPRESSION_CONDITION_IF");
    IElementType EXPRESSION_CONDITION_INNER = new TypoScript2ElementType("EXPRESSION_CONDITION_INNER");
    IElementType EXPRESSION_CONDITION_LINE = new TypoScript2ElementType("EXPRESSION_CONDITION_LINE");
    IElementType EXPRESSION_CONDITION_VALUE = new TypoScript2ElementType("EXPRESSION_CONDITION_VALUE");
    IElementType EXPRESSION_NODE_SELECTION = new TypoScript2ElementType("EXPRESSION_NODE_SELECTION");
    IElementType EXPRESSION_NUMBER_LINE = new TypoScript2ElementType("EXPRESSION_NUMBER_LINE");
    IElementType EXPRESSION_STRING_LINE = new TypoScript2ElementType("EXPRESSION_STRING_LINE");
    IElementType INCLUDE_DEFINITION = new TypoScript2ElementType("INCLUDE_DEFINITION");
    IElementType INCLUDE_DEFINITION_RESOURCE = new TypoScript2ElementType("INCLUDE_DEFINITION_RESOURCE");
    IElementType META_PROPERTY_LINE = new TypoScript2ElementType("META_PROPERTY_LINE");
    /**
     * MULTI_LINE_COMMENT is a composite kind separate from the MULTI_LINE_COMMENT_START and
     * MULTI_LINE_COMMENT_END token types further down, and only this one is turned into a PSI
     * object by Factory.
     */
    IElementType MULTI_LINE_COMMENT = new TypoScript2ElementType("MULTI_LINE_COMMENT");
    IElementType NAMESPACE_DEFINITION = new TypoScript2ElementType("NAMESPACE_DEFINITION");
    IElementType NUMBER_OPERATION_WITH_PARENTHESIS = new TypoScript2ElementType("NUMBER_OPERATION_WITH_PARENTHESIS");
    IElementType PROPERTY = new TypoScript2ElementType("PROPERTY");
    IElementType PROPERTY_DELETION = new TypoScript2ElementType("PROPERTY_DELETION");
    IElementType PROTOTYPE_LINE = new TypoScript2ElementType("PROTOTYPE_LINE");
    IElementType VALUE_ARRAY_GET_LINE = new TypoScript2ElementType("VALUE_ARRAY_GET_LINE");
    IElementType VALUE_ARRAY_LINE = new TypoScript2ElementType("VALUE_ARRAY_LINE");
    IElementType VALUE_NAMESPACE_AND_OBJECT = new TypoScript2ElementType("VALUE_NAMESPACE_AND_OBJECT");
    IElementType VALUE_STRING_LINE = new TypoScript2ElementType("VALUE_STRING_LINE");

    /**
     * Leaf token kinds, created as TypoScript2TokenType; none of them appears in Factory, so a
     * node of one of these types handed to createElement ends in the AssertionError.
     */
    IElementType COMMENT_KEY = new TypoScript2TokenType("COMMENT_KEY");
    IElementType COMMENT_TEXT = new TypoScript2TokenType("COMMENT_TEXT");
    IElementType CRLF = new TypoScript2TokenType("CRLF");
    IElementType EXPRESSION_BOOLEAN_OPERATOR = new TypoScript2TokenType("EXPRESSION_BOOLEAN_OPERATOR");
    IElementType EXPRESSION_COMPARISON = new TypoScript2TokenType("EXPRESSION_COMPARISON");
    IElementType EXPRESSION_CONDITIONAL_OPERATOR_ELSE = new TypoScript2TokenType("EXPRESSION_CONDITIONAL_OPERATOR_ELSE");
    IElementType EXPRESSION_CONDITIONAL_OPERATOR_THEN = new TypoScript2TokenType("EXPRESSION_CONDITIONAL_OPERATOR_THEN");
    IElementType EXPRESSION_ID = new TypoScript2TokenType("EXPRESSION_ID");
    IElementType EXPRESSION_KEYWORD = new TypoScript2TokenType("EXPRESSION_KEYWORD");
    IElementType EXPRESSION_KEYWORD_SEPARATOR = new TypoScript2TokenType("EXPRESSION_KEYWORD_SEPARATOR");
    /**
     * EXPRESSION_LEFT_BRACE and EXPRESSION_RIGHT_BRACE are distinct objects from LEFT_BRACE and
     * RIGHT_BRACE, so a test against one pair never matches the other.
     */
    IElementType EXPRESSION_LEFT_BRACE = new TypoScript2TokenType("EXPRESSION_LEFT_BRACE");
    IElementType EXPRESSION_MATHEMATICAL_OPERATOR = new TypoScript2TokenType("EXPRESSION_MATHEMATICAL_OPERATOR");
    IElementType EXPRESSION_PLUS = new TypoScript2TokenType("EXPRESSION_PLUS");
    IElementType EXPRESSION_RIGHT_BRACE = new TypoScript2TokenType("EXPRESSION_RIGHT_BRACE");
    IElementType EXPRESSION_VALUE_SEPARATOR = new TypoScript2TokenType("EXPRESSION_VALUE_SEPARATOR");
    IElementType INCLUDE_ID = new TypoScript2TokenType("INCLUDE_ID");
    IElementType KEYWORD = new TypoScript2TokenType("KEYWORD");
    IElementType KEYWORD_COPY_SIGN = new TypoScript2TokenType("KEYWORD_COPY_SIGN");
    IElementType KEYWORD_DELETION_SIGN = new TypoScript2TokenType("KEYWORD_DELETION_SIGN");
    IElementType KEYWORD_SEPARATOR = new TypoScript2TokenType("KEYWORD_SEPARATOR");
    IElementType KEYWORD_VALUE_SEPARATOR = new TypoScript2TokenType("KEYWORD_VALUE_SEPARATOR");
    /**
     * Each opening token here has a closing counterpart among RIGHT_BRACE, RIGHT_BRACKET and
     * RIGHT_PARENTHESIS below; they are separate types, so code pairing them must name both.
     */
    IElementType LEFT_BRACE = new TypoScript2TokenType("LEFT_BRACE");
    IElementType LEFT_BRACKET = new TypoScript2TokenType("LEFT_BRACKET");
    IElementType LEFT_PARENTHESIS = new TypoScript2TokenType("LEFT_PARENTHESIS");
    IElementType MATHEMATICAL_OPERATOR = new TypoScript2TokenType("MATHEMATICAL_OPERATOR");
    IElementType META_ID = new TypoScript2TokenType("META_ID");
    IElementType META_KEYWORD = new TypoScript2TokenType("META_KEYWORD");
    IElementType META_KEYWORD_SEPARATOR = new TypoScript2TokenType("META_KEYWORD_SEPARATOR");
    IElementType MULTI_LINE_COMMENT_END = new TypoScript2TokenType("MULTI_LINE_COMMENT_END");
    IElementType MULTI_LINE_COMMENT_START = new TypoScript2TokenType("MULTI_LINE_COMMENT_START");
    IElementType NAMESPACE_ID = new TypoScript2TokenType("NAMESPACE_ID");
    IElementType NAMESPACE_KEYWORD = new TypoScript2TokenType("NAMESPACE_KEYWORD");
    IElementType NAMESPACE_KEYWORD_OBJECT_SEPARATOR = new TypoScript2TokenType("NAMESPACE_KEYWORD_OBJECT_SEPARATOR");
    IElementType NAMESPACE_KEYWORD_SEPARATOR = new TypoScript2TokenType("NAMESPACE_KEYWORD_SEPARATOR");
    IElementType NAMESPACE_SEPARATOR = new TypoScript2TokenType("NAMESPACE_SEPARATOR");
    IElementType NEGATOR = new TypoScript2TokenType("NEGATOR");
    IElementType OBJECT_KEYWORD = new TypoScript2TokenType("OBJECT_KEYWORD");
    IElementType PATH_KEYWORD = new TypoScript2TokenType("PATH_KEYWORD");
    IElementType PROTOTYPE_ID = new TypoScript2TokenType("PROTOTYPE_ID");
    IElementType RESOURCE_ID = new TypoScript2TokenType("RESOURCE_ID");
    IElementType RIGHT_BRACE = new TypoScript2TokenType("RIGHT_BRACE");
    IElementType RIGHT_BRACKET = new TypoScript2TokenType("RIGHT_BRACKET");
    IElementType RIGHT_PARENTHESIS = new TypoScript2TokenType("RIGHT_PARENTHESIS");
    IElementType SLASH = new TypoScript2TokenType("SLASH");
    IElementType VALUE_BOOLEAN = new TypoScript2TokenType("VALUE_BOOLEAN");
    IElementType VALUE_NUMBER = new TypoScript2TokenType("VALUE_NUMBER");
    IElementType VALUE_SEPARATOR = new TypoScript2TokenType("VALUE_SEPARATOR");
    IElementType VALUE_STRING = new TypoScript2TokenType("VALUE_STRING");
    /**
     * VALUE_STRING_ESCAPED_QUOTE is a separate type from VALUE_STRING_QUOTE, so code looking for
     * quote tokens by type sees the two as different kinds.
     */
    IElementType VALUE_STRING_ESCAPED_QUOTE = new TypoScript2TokenType("VALUE_STRING_ESCAPED_QUOTE");
    IElementType VALUE_STRING_QUOTE = new TypoScript2TokenType("VALUE_STRING_QUOTE");

    /**
     * Nested classes in an interface are implicitly public and static, so Factory is used as
     * TypoScript2Types.Factory without an instance and holds no state.
     */
    class Factory {
        /**
         * Reads the node's element type and walks an if-else chain of reference comparisons,
         * returning a new Impl that wraps the same node; for example a node whose type is PROPERTY
         * fails 17 tests and returns new TypoScript2PropertyImpl(node). Each call builds a fresh
         * object, and nothing is cached here.
         */
        public static PsiElement createElement(ASTNode node) {
            // The type is read once and reused for every comparison below.
            IElementType type = node.getElementType();
            // Matching is by ==, not by name: a separately built TypoScript2ElementType("BLOCK")
            // would not equal BLOCK and would fall through to the error. Each constant matches at
            // most one branch, so the order of branches does not change the result.
            if (type == BLOCK) {
                return new TypoScript2BlockImpl(node);
            } else if (type == BLOCK_INNER) {
                return new TypoScript2BlockInnerImpl(node);
            } else if (type == EXPRESSION) {
                return new TypoScript2ExpressionImpl(node);
            } else if (type == EXPRESSION_BOOLEAN_LINE) {
                return new TypoScript2ExpressionBooleanLineImpl(node);
            } else if (type == EXPRESSION_CONDITION_IF) {
                return new TypoScript2ExpressionConditionIfImpl(node);
            } else if (type == EXPRESSION_CONDITION_INNER) {
                return new TypoScript2ExpressionConditionInnerImpl(node);
            } else if (type == EXPRESSION_CONDITION_LINE) {
                return new TypoScript2ExpressionConditionLineImpl(node);
            } else if (type == EXPRESSION_CONDITION_VALUE) {
                return new TypoScript2ExpressionConditionValueImpl(node);
            } else if (type == EXPRESSION_NODE_SELECTION) {
                return new TypoScript2ExpressionNodeSelectionImpl(node);
            } else if (type == EXPRESSION_NUMBER_LINE) {
                return new TypoScript2ExpressionNumberLineImpl(node);
            } else if (type == EXPRESSION_STRING_LINE) {
                return new TypoScript2ExpressionStringLineImpl(node);
            } else if (type == INCLUDE_DEFINITION) {
                return new TypoScript2IncludeDefinitionImpl(node);
            } else if (type == INCLUDE_DEFINITION_RESOURCE) {
                return new TypoScript2IncludeDefinitionResourceImpl(node);
            } else if (type == META_PROPERTY_LINE) {
                return new TypoScript2MetaPropertyLineImpl(node);
            } else if (type == MULTI_LINE_COMMENT) {
                return new TypoScript2MultiLineCommentImpl(node);
            } else if (type == NAMESPACE_DEFINITION) {
                return new TypoScript2NamespaceDefinitionImpl(node);
            } else if (type == NUMBER_OPERATION_WITH_PARENTHESIS) {
                // Each branch passes the node unchanged to the Impl constructor; the node is not
                // checked here.
                return new TypoScript2NumberOperationWithParenthesisImpl(node);
            } else if (type == PROPERTY) {
                return new TypoScript2PropertyImpl(node);
            } else if (type == PROPERTY_DELETION) {
                return new TypoScript2PropertyDeletionImpl(node);
            } else if (type == PROTOTYPE_LINE) {
                return new TypoScript2PrototypeLineImpl(node);
            } else if (type == VALUE_ARRAY_GET_LINE) {
                return new TypoScript2ValueArrayGetLineImpl(node);
            } else if (type == VALUE_ARRAY_LINE) {
                return new TypoScript2ValueArrayLineImpl(node);
            } else if (type == VALUE_NAMESPACE_AND_OBJECT) {
                return new TypoScript2ValueNamespaceAndObjectImpl(node);
            } else if (type == VALUE_STRING_LINE) {
                return new TypoScript2ValueStringLineImpl(node);
            }
            // Reached for any type without a branch, including every token type; a null type gives
            // the message "Unknown element type: null". AssertionError is an Error, so handlers
            // catching only Exception do not stop it.
            throw new AssertionError("Unknown element type: " + type);
        }
    }
}
