/*
 * Parses TypoScript2 source for the IntelliJ platform: it reads tokens from a PsiBuilder and marks
 * ranges with element types such as PROPERTY, BLOCK, EXPRESSION and VALUE_STRING_LINE. Each
 * grammar rule is a static method that takes the builder and a nesting depth l, returns whether it
 * matched, and passes l + 1 to every rule it calls. The only shared state is the builder's token
 * position and its open markers. A rule opens a section before reading; on exit it either
 * completes the section as a typed node, drops it, or rolls the builder back so the caller can try
 * its next alternative. Alternatives run in written order and the first match wins, so reordering
 * them changes both the tree and which inputs are accepted.
 */
package de.cyretix.neos.typoscript2.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import static de.cyretix.neos.typoscript2.psi.TypoScript2Types.*;

import static org.intellij.grammar.parser.GeneratedParserUtilBase.*;

/**
 * Has no fields, and every rule method is static and works only on the builder passed in. The
 * instance itself is used only as the parser handed to adapt_builder_, and parse_root_ is the one
 * instance-level rule hook.
 */
public class TypoScript2Parser implements PsiParser {
    @Override
    public ASTNode parse(IElementType t, PsiBuilder b) {
        parseLight(t, b);
        // getTreeBuilt has to come after parseLight, because the root marker opened there is
        // completed only at the very end of parseLight.
        return b.getTreeBuilt();
    }

    public void parseLight(IElementType t, PsiBuilder b) {
        boolean r;
        // The adapted builder replaces b, so every rule below runs against the wrapper that the
        // library helpers (sections, error reporting, recursion guard) rely on.
        b = adapt_builder_(t, b, this, null);
        // The root section is opened at depth 0, before dispatch, and stays open until
        // exit_section_ below, so everything the chosen rule produces nests inside it.
        Marker m = enter_section_(b, 0, _COLLAPSE_, null);
        // Each public element type has its own entry, so a caller passing, for example, PROPERTY
        // gets just that rule run at depth 0 instead of a whole file.
        if (t == BLOCK) {
            r = Block(b, 0);
        } else if (t == BLOCK_INNER) {
            r = Block_Inner(b, 0);
        } else if (t == EXPRESSION) {
            r = Expression(b, 0);
        } else if (t == EXPRESSION_BOOLEAN_LINE) {
            r = Expression_Boolean_Line(b, 0);
        } else if (t == EXPRESSION_CONDITION_IF) {
            r = Expression_Condition_If(b, 0);
        } else if (t == EXPRESSION_CONDITION_INNER) {
            r = Expression_Condition_Inner(b, 0);
        } else if (t == EXPRESSION_CONDITION_LINE) {
            r = Expression_Condition_Line(b, 0);
        } else if (t == EXPRESSION_CONDITION_VALUE) {
            r = Expression_Condition_Value(b, 0);
        } else if (t == EXPRESSION_NODE_SELECTION) {
            r = Expression_Node_Selection(b, 0);
        } else if (t == EXPRESSION_NUMBER_LINE) {
            r = Expression_Number_Line(b, 0);
        } else if (t == EXPRESSION_STRING_LINE) {
            r = Expression_String_Line(b, 0);
        } else if (t == INCLUDE_DEFINITION) {
            r = Include_Definition(b, 0);
        } else if (t == INCLUDE_DEFINITION_RESOURCE) {
            r = Include_Definition_Resource(b, 0);
        } else if (t == META_PROPERTY_LINE) {
            r = Meta_Property_Line(b, 0);
        } else if (t == MULTI_LINE_COMMENT) {
            r = Multi_Line_Comment(b, 0);
        } else if (t == NAMESPACE_DEFINITION) {
            r = Namespace_Definition(b, 0);
        } else if (t == NUMBER_OPERATION_WITH_PARENTHESIS) {
            r = Number_Operation_With_Parenthesis(b, 0);
        } else if (t == PROPERTY) {
            r = Property(b, 0);
        } else if (t == PROPERTY_DELETION) {
            r = Property_Deletion(b, 0);
        } else if (t == PROTOTYPE_LINE) {
            r = Prototype_Line(b, 0);
        } else if (t == VALUE_ARRAY_GET_LINE) {
            r = Value_Array_Get_Line(b, 0);
        } else if (t == VALUE_ARRAY_LINE) {
            r = Value_Array_Line(b, 0);
        } else if (t == VALUE_NAMESPACE_AND_OBJECT) {
            r = Value_Namespace_And_Object(b, 0);
        } else if (t == VALUE_STRING_LINE) {
            r = Value_String_Line(b, 0);
        } else {
            // Any element type not listed above, including the file's root type, falls through to
            // the whole-file rule.
            r = parse_root_(t, b, 0);
        }
        // Passing pinned as true keeps the root marker even when r is false. TRUE_CONDITION lets
        // the section take in tokens the rule left unread, so the finished tree spans the whole
        // input instead of stopping at the first item that failed.
        exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
    }

    protected boolean parse_root_(IElementType t, PsiBuilder b, int l) {
        // TypoScriptFile returns true unless the depth guard trips. Malformed text therefore still
        // yields a root node, and its problems appear as error elements inside it.
        return TypoScriptFile(b, l + 1);
    }

    /* ********************************************************** */
    // Property_Start (Block_Inner | Block_1_1)
    public static boolean Block(PsiBuilder b, int l) {
        // Recognises a property path that opens a braced body, either directly or after a
        // separator and a namespace, meta property or prototype. Every accepted form ends in
        // Block_Inner. When no form matches, the section rolls back and item_ goes on to try
        // Property_Deletion and Property on the same tokens.
        if (!recursion_guard_(b, l, "Block")) return false;
        boolean r;
        // The frame name passed here is what the library uses to describe this rule in error
        // messages. On failure, exit_section_ rewinds the builder to this marker.
        Marker m = enter_section_(b, l, _NONE_, "<block>");
        r = Property_Start(b, l + 1);
        // Property_Start alone never decides between a block and a property. Only the part after
        // it does, which is why the whole rule must be able to roll back.
        r = r && Block_1(b, l + 1);
        exit_section_(b, l, m, BLOCK, r, false, null);
        return r;
    }

    // Block_Inner | Block_1_1
    private static boolean Block_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Block_Inner(b, l + 1);
        // The bare body comes first. Property_Start then LEFT_BRACE is a block straight away;
        // otherwise a separator or copy sign must come next.
        if (!r) r = Block_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Block_1_1_0 Block_1_1_1
    private static boolean Block_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Block_1_1_0(b, l + 1);
        r = r && Block_1_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // KEYWORD_VALUE_SEPARATOR | KEYWORD_COPY_SIGN
    private static boolean Block_1_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeToken(b, KEYWORD_VALUE_SEPARATOR);
        // The value separator and the copy sign are accepted in the same position, so both
        // assignment and copy can introduce a block. Property_1 makes the same choice for plain
        // properties.
        if (!r) r = consumeToken(b, KEYWORD_COPY_SIGN);
        exit_section_(b, m, null, r);
        return r;
    }

    // Block_1_1_1_0 | Block_1_1_1_1
    private static boolean Block_1_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Block_1_1_1_0(b, l + 1);
        // A namespace path is tried first. Only if that fails does a meta property or prototype
        // line head the block.
        if (!r) r = Block_1_1_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Namespace_Inner Block_1_1_1_0_1
    private static boolean Block_1_1_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Namespace_Inner(b, l + 1);
        // After the namespace path there are two forms: the body follows at once, or an object
        // separator and object keyword come before the body.
        r = r && Block_1_1_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Block_Inner | Block_1_1_1_0_1_1
    private static boolean Block_1_1_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Block_Inner(b, l + 1);
        // Both branches end in Block_Inner, so a namespace path without a following brace fails
        // here and rolls the whole Block back.
        if (!r) r = Block_1_1_1_0_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // NAMESPACE_KEYWORD_OBJECT_SEPARATOR OBJECT_KEYWORD Block_Inner
    private static boolean Block_1_1_1_0_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1_0_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The two tokens must be adjacent. With pin 0, a missing object keyword just fails the
        // sequence, and the enclosing section rewinds.
        r = consumeTokens(b, 0, NAMESPACE_KEYWORD_OBJECT_SEPARATOR, OBJECT_KEYWORD);
        r = r && Block_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Block_1_1_1_1_0 Block_Inner
    private static boolean Block_1_1_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Block_1_1_1_1_0(b, l + 1);
        // Unlike the namespace form, a meta property or prototype line here must be followed
        // directly by a body.
        r = r && Block_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Meta_Property_Line | Prototype_Line
    private static boolean Block_1_1_1_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_1_1_1_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The two alternatives start with different tokens (META_ID and PROTOTYPE_ID), so at most
        // one of them can consume anything.
        r = Meta_Property_Line(b, l + 1);
        if (!r) r = Prototype_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // LEFT_BRACE CRLF item_* RIGHT_BRACE
    public static boolean Block_Inner(PsiBuilder b, int l) {
        // Matches a braced body whose opening brace is followed at once by a line break, then any
        // number of items, then the closing brace. It is the recursion point that lets items nest
        // inside items.
        if (!recursion_guard_(b, l, "Block_Inner")) return false;
        // This peek rejects non-brace input before any marker is created, which keeps the many
        // failed Block_Inner attempts cheap.
        if (!nextTokenIs(b, LEFT_BRACE)) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The line break is required directly after LEFT_BRACE. A body whose first item sits on
        // the brace's own line fails here and rolls back.
        r = consumeTokens(b, 0, LEFT_BRACE, CRLF);
        r = r && Block_Inner_2(b, l + 1);
        r = r && consumeToken(b, RIGHT_BRACE);
        // Only this section is typed, so each braced body becomes its own BLOCK_INNER node under
        // the BLOCK or PROPERTY that holds it.
        exit_section_(b, m, BLOCK_INNER, r);
        return r;
    }

    // item_*
    private static boolean Block_Inner_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_Inner_2")) return false;
        // The loop's result is ignored and true is returned, so an empty body (LEFT_BRACE CRLF
        // RIGHT_BRACE) is accepted.
        Block_Inner_2_0(b, l + 1);
        return true;
    }

    // (item_)*
    private static boolean Block_Inner_2_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Block_Inner_2_0")) return false;
        while (true) {
            int c = current_position_(b);
            // Stops at the first token that starts no item, normally the closing brace. If that
            // token is something else, the RIGHT_BRACE match that follows fails and the whole body
            // rolls back.
            if (!item_(b, l + 1)) break;
            // Ends the loop and reports an error if an item succeeded without moving the position.
            // This guards against an endless loop on a zero-width match.
            if (!empty_element_parsed_guard_(b, "Block_Inner_2_0", c)) break;
        }
        return true;
    }

    /* ********************************************************** */
    // EXPRESSION_ID EXPRESSION_LEFT_BRACE NEGATOR? Expression_Inner_Line Expression_4 EXPRESSION_RIGHT_BRACE
    public static boolean Expression(PsiBuilder b, int l) {
        // Matches an expression wrapper: EXPRESSION_ID and EXPRESSION_LEFT_BRACE, an optional
        // negator, one inner line, then operator and inner-line pairs, then
        // EXPRESSION_RIGHT_BRACE.
        if (!recursion_guard_(b, l, "Expression")) return false;
        // Property_Value tries this rule second. The peek makes it reject everything except
        // EXPRESSION_ID without opening a section.
        if (!nextTokenIs(b, EXPRESSION_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, EXPRESSION_ID, EXPRESSION_LEFT_BRACE);
        // The negator is allowed only before the first inner line, not after any later operator.
        r = r && Expression_2(b, l + 1);
        r = r && Expression_Inner_Line(b, l + 1);
        // For example, the sequence inner-line EXPRESSION_PLUS inner-line EXPRESSION_COMPARISON
        // inner-line is consumed as one first line plus two loop rounds.
        r = r && Expression_4(b, l + 1);
        r = r && consumeToken(b, EXPRESSION_RIGHT_BRACE);
        exit_section_(b, m, EXPRESSION, r);
        return r;
    }

    // NEGATOR?
    private static boolean Expression_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_2")) return false;
        // The result is ignored because NEGATOR is optional. Its absence consumes nothing and
        // never fails the expression.
        consumeToken(b, NEGATOR);
        return true;
    }

    // (Expression_4_0)*
    private static boolean Expression_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_4")) return false;
        while (true) {
            int c = current_position_(b);
            // A round that fails is rolled back by Expression_4_0, so a trailing operator with
            // nothing valid after it is left for EXPRESSION_RIGHT_BRACE to reject.
            if (!Expression_4_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_4", c)) break;
        }
        return true;
    }

    // Expression_Operators Expression_Inner_Line
    private static boolean Expression_4_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_4_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The operator and the inner line form one section, so they are consumed together or not
        // at all.
        r = Expression_Operators(b, l + 1);
        r = r && Expression_Inner_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // (Expression_Keyword_Inner | VALUE_BOOLEAN) Expression_Boolean_Line_1
    public static boolean Expression_Boolean_Line(PsiBuilder b, int l) {
        // Matches one boolean operand (a keyword chain or a VALUE_BOOLEAN), followed by any number
        // of EXPRESSION_BOOLEAN_OPERATOR operand pairs.
        if (!recursion_guard_(b, l, "Expression_Boolean_Line")) return false;
        // Rejects anything that starts with neither EXPRESSION_KEYWORD nor VALUE_BOOLEAN before a
        // section opens, and records the frame name among the expected items for error messages.
        if (!nextTokenIs(b, "<expression boolean line>", EXPRESSION_KEYWORD, VALUE_BOOLEAN)) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression boolean line>");
        r = Expression_Boolean_Line_0(b, l + 1);
        r = r && Expression_Boolean_Line_1(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_BOOLEAN_LINE, r, false, null);
        return r;
    }

    // Expression_Keyword_Inner | VALUE_BOOLEAN
    private static boolean Expression_Boolean_Line_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Boolean_Line_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The keyword chain comes first. It cannot match a VALUE_BOOLEAN token, so the order
        // affects only which path is tried first.
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = consumeToken(b, VALUE_BOOLEAN);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Boolean_Line_1_0*
    private static boolean Expression_Boolean_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Boolean_Line_1")) return false;
        while (true) {
            int c = current_position_(b);
            // For example, VALUE_BOOLEAN EXPRESSION_BOOLEAN_OPERATOR VALUE_BOOLEAN
            // EXPRESSION_BOOLEAN_OPERATOR keyword takes two rounds and then stops at the next
            // token.
            if (!Expression_Boolean_Line_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Boolean_Line_1", c)) break;
        }
        return true;
    }

    // EXPRESSION_BOOLEAN_OPERATOR Expression_Boolean_Line_1_0_1
    private static boolean Expression_Boolean_Line_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Boolean_Line_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The operator is committed only together with its right operand. A dangling operator is
        // rolled back and left for the caller.
        r = consumeToken(b, EXPRESSION_BOOLEAN_OPERATOR);
        r = r && Expression_Boolean_Line_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Keyword_Inner | VALUE_BOOLEAN
    private static boolean Expression_Boolean_Line_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Boolean_Line_1_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = consumeToken(b, VALUE_BOOLEAN);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Condition_Value Expression_Condition_If_1
    public static boolean Expression_Condition_If(PsiBuilder b, int l) {
        // Matches the test part of a conditional: one condition value, then any number of
        // comparison or boolean-operator value pairs. For example, value EXPRESSION_COMPARISON
        // value EXPRESSION_BOOLEAN_OPERATOR value is one value plus two rounds.
        if (!recursion_guard_(b, l, "Expression_Condition_If")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression condition if>");
        r = Expression_Condition_Value(b, l + 1);
        r = r && Expression_Condition_If_1(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_CONDITION_IF, r, false, null);
        return r;
    }

    // (Expression_Condition_If_1_0)*
    private static boolean Expression_Condition_If_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_If_1")) return false;
        while (true) {
            int c = current_position_(b);
            // Each round is all-or-nothing, so the loop stops before an operator that has no value
            // after it.
            if (!Expression_Condition_If_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Condition_If_1", c)) break;
        }
        return true;
    }

    // Expression_Condition_If_1_0_0 Expression_Condition_Value
    private static boolean Expression_Condition_If_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_If_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Condition_If_1_0_0(b, l + 1);
        r = r && Expression_Condition_Value(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // EXPRESSION_COMPARISON | EXPRESSION_BOOLEAN_OPERATOR
    private static boolean Expression_Condition_If_1_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_If_1_0_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // Comparisons and boolean operators are interchangeable here, so any chain mixing the two
        // parses as one flat list without precedence.
        r = consumeToken(b, EXPRESSION_COMPARISON);
        if (!r) r = consumeToken(b, EXPRESSION_BOOLEAN_OPERATOR);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Condition_If EXPRESSION_CONDITIONAL_OPERATOR_THEN Expression_Condition_Value EXPRESSION_CONDITIONAL_OPERATOR_ELSE Expression_Condition_Value
    public static boolean Expression_Condition_Inner(PsiBuilder b, int l) {
        // Matches the full conditional: test, EXPRESSION_CONDITIONAL_OPERATOR_THEN, value,
        // EXPRESSION_CONDITIONAL_OPERATOR_ELSE, value. Both branches are required, so a test
        // followed only by the then-part fails as a whole and rolls back.
        if (!recursion_guard_(b, l, "Expression_Condition_Inner")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression condition inner>");
        r = Expression_Condition_If(b, l + 1);
        // This is the first token that tells a conditional apart from a plain value chain. Until
        // it appears, the same tokens could still be a plain inner line.
        r = r && consumeToken(b, EXPRESSION_CONDITIONAL_OPERATOR_THEN);
        r = r && Expression_Condition_Value(b, l + 1);
        r = r && consumeToken(b, EXPRESSION_CONDITIONAL_OPERATOR_ELSE);
        r = r && Expression_Condition_Value(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_CONDITION_INNER, r, false, null);
        return r;
    }

    /* ********************************************************** */
    // Expression_Condition_Line_0 | Expression_Condition_Inner
    public static boolean Expression_Condition_Line(PsiBuilder b, int l) {
        // A conditional, either wrapped in parentheses or bare. Expression_Inner_Line tries this
        // rule before any plain value, so every inner line first pays for a conditional attempt
        // that usually rolls back.
        if (!recursion_guard_(b, l, "Expression_Condition_Line")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression condition line>");
        // The parenthesised form is tried first. If the content inside is not a full conditional,
        // it rolls back and the bare form is tried on the same tokens.
        r = Expression_Condition_Line_0(b, l + 1);
        if (!r) r = Expression_Condition_Inner(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_CONDITION_LINE, r, false, null);
        return r;
    }

    // LEFT_PARENTHESIS Expression_Condition_Inner RIGHT_PARENTHESIS
    private static boolean Expression_Condition_Line_0(PsiBuilder b, int l) {
        // The parentheses must enclose the whole test-then-else construct, not just the test.
        if (!recursion_guard_(b, l, "Expression_Condition_Line_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_PARENTHESIS);
        r = r && Expression_Condition_Inner(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Condition_Value_0 | Expression_Condition_Value_1
    public static boolean Expression_Condition_Value(PsiBuilder b, int l) {
        // A single operand of a conditional, either parenthesised or bare. Each successful match
        // becomes an EXPRESSION_CONDITION_VALUE node.
        if (!recursion_guard_(b, l, "Expression_Condition_Value")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression condition value>");
        // The parenthesised form goes first, so for input starting with LEFT_PARENTHESIS the
        // parentheses are taken as grouping before any inner rule sees them.
        r = Expression_Condition_Value_0(b, l + 1);
        if (!r) r = Expression_Condition_Value_1(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_CONDITION_VALUE, r, false, null);
        return r;
    }

    // LEFT_PARENTHESIS Expression_Condition_Value_0_1 RIGHT_PARENTHESIS
    private static boolean Expression_Condition_Value_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_Value_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_PARENTHESIS);
        r = r && Expression_Condition_Value_0_1(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner | Expression_Values_Inner
    private static boolean Expression_Condition_Value_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_Value_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The chained form comes before the plain value list. Expression_Inner accepts keyword
        // chains, node selections and value lists with trailing calls.
        r = Expression_Inner(b, l + 1);
        if (!r) r = Expression_Values_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner | Expression_Values_Inner
    private static boolean Expression_Condition_Value_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Condition_Value_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Expression_Inner(b, l + 1);
        if (!r) r = Expression_Values_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Inner_0 Expression_Inner_Tail
    static boolean Expression_Inner(PsiBuilder b, int l) {
        // Has no node type of its own: its tokens and child nodes attach directly to whichever
        // node encloses it.
        if (!recursion_guard_(b, l, "Expression_Inner")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Inner_0(b, l + 1);
        // Expression_Inner_Tail can match nothing, since both of its parts are optional.
        // Expression_Inner therefore succeeds whenever its head matches.
        r = r && Expression_Inner_Tail(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Node_Selection | Expression_Keyword_Inner | Expression_Values
    private static boolean Expression_Inner_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // Node selection and a keyword chain both start with EXPRESSION_KEYWORD. Node selection
        // needs LEFT_PARENTHESIS right after it, and it rolls back if that is missing so the
        // keyword chain can take the same token.
        r = Expression_Node_Selection(b, l + 1);
        if (!r) r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = Expression_Values(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Condition_Line | Expression_Inner_Line_1
    static boolean Expression_Inner_Line(PsiBuilder b, int l) {
        // One operand of an Expression: a conditional if one matches, otherwise a plain or
        // parenthesised chain with an optional array access.
        if (!recursion_guard_(b, l, "Expression_Inner_Line")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // On failure the whole conditional attempt, including any condition values it parsed, is
        // rolled back, and the same tokens are parsed again below.
        r = Expression_Condition_Line(b, l + 1);
        if (!r) r = Expression_Inner_Line_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Line_1_0 Expression_Inner_Line_1_1
    private static boolean Expression_Inner_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Line_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Inner_Line_1_0(b, l + 1);
        r = r && Expression_Inner_Line_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Line_1_0_0 | Expression_Inner
    private static boolean Expression_Inner_Line_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Line_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The parenthesised chain is tried first. If its closing parenthesis is missing, it
        // rewinds and the unparenthesised chain gets the tokens.
        r = Expression_Inner_Line_1_0_0(b, l + 1);
        if (!r) r = Expression_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // LEFT_PARENTHESIS Expression_Inner RIGHT_PARENTHESIS
    private static boolean Expression_Inner_Line_1_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Line_1_0_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_PARENTHESIS);
        r = r && Expression_Inner(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, null, r);
        return r;
    }

    // Value_Array_Get_Line?
    private static boolean Expression_Inner_Line_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Line_1_1")) return false;
        // The result is ignored. A following LEFT_BRACKET becomes an index access, and its absence
        // still succeeds.
        Value_Array_Get_Line(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // Expression_Inner_Tail_0 Expression_Inner_Tail_1
    static boolean Expression_Inner_Tail(PsiBuilder b, int l) {
        // Continues a chain after its head: more keyword-separator segments, then an optional call
        // with arguments that may be followed by a further tail. Because of that recursion, chains
        // of alternating segments and calls of any length are accepted.
        if (!recursion_guard_(b, l, "Expression_Inner_Tail")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Inner_Tail_0(b, l + 1);
        r = r && Expression_Inner_Tail_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Expression_Inner_Tail_0_0)*
    private static boolean Expression_Inner_Tail_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_0")) return false;
        while (true) {
            int c = current_position_(b);
            // Each round needs EXPRESSION_KEYWORD_SEPARATOR followed by a keyword chain or value
            // list, so a trailing separator is rolled back.
            if (!Expression_Inner_Tail_0_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Inner_Tail_0", c)) break;
        }
        return true;
    }

    // EXPRESSION_KEYWORD_SEPARATOR Expression_Inner_Tail_0_0_1
    private static boolean Expression_Inner_Tail_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_0_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, EXPRESSION_KEYWORD_SEPARATOR);
        r = r && Expression_Inner_Tail_0_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Keyword_Inner | Expression_Values
    private static boolean Expression_Inner_Tail_0_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_0_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // A keyword chain is tried before a value list. For keyword-led input the chain matches
        // first and keeps the token.
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = Expression_Values(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Tail_1_0?
    private static boolean Expression_Inner_Tail_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_1")) return false;
        // The call part is optional. Its failure is discarded, and the tail as a whole still
        // succeeds.
        Expression_Inner_Tail_1_0(b, l + 1);
        return true;
    }

    // Expression_Inner_Tail_Value Expression_Inner_Tail_1_0_1
    private static boolean Expression_Inner_Tail_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A parenthesised argument list must come first. Only after it does the recursive tail
        // allow further segments, so something like keyword(args) separator keyword(args) parses
        // as nested tails.
        r = Expression_Inner_Tail_Value(b, l + 1);
        r = r && Expression_Inner_Tail_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Tail?
    private static boolean Expression_Inner_Tail_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_1_0_1")) return false;
        // This is the recursion point. Each nesting adds to l, and the depth guard ends extremely
        // long chains.
        Expression_Inner_Tail(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // LEFT_PARENTHESIS Expression_Inner_Tail_Value_1 RIGHT_PARENTHESIS
    static boolean Expression_Inner_Tail_Value(PsiBuilder b, int l) {
        // Matches LEFT_PARENTHESIS, an optional comma-style argument list, and RIGHT_PARENTHESIS.
        // The peek fails fast when no parenthesis follows, which is the usual case.
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value")) return false;
        if (!nextTokenIs(b, LEFT_PARENTHESIS)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_PARENTHESIS);
        r = r && Expression_Inner_Tail_Value_1(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Tail_Value_1_0?
    private static boolean Expression_Inner_Tail_Value_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1")) return false;
        // The arguments are optional, so empty parentheses are accepted as a call with no
        // arguments.
        Expression_Inner_Tail_Value_1_0(b, l + 1);
        return true;
    }

    // Expression_Inner_Tail_Value_1_0_0 Expression_Inner_Tail_Value_1_0_1
    private static boolean Expression_Inner_Tail_Value_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Inner_Tail_Value_1_0_0(b, l + 1);
        r = r && Expression_Inner_Tail_Value_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner | Expression_Values
    private static boolean Expression_Inner_Tail_Value_1_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1_0_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // Each argument is an inner chain or, failing that, a value list. The same order is
        // repeated for every following argument.
        r = Expression_Inner(b, l + 1);
        if (!r) r = Expression_Values(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner_Tail_Value_1_0_1_0*
    private static boolean Expression_Inner_Tail_Value_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1_0_1")) return false;
        while (true) {
            int c = current_position_(b);
            // For example, argument EXPRESSION_VALUE_SEPARATOR argument EXPRESSION_VALUE_SEPARATOR
            // argument gives one head plus two loop rounds.
            if (!Expression_Inner_Tail_Value_1_0_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Inner_Tail_Value_1_0_1", c)) break;
        }
        return true;
    }

    // EXPRESSION_VALUE_SEPARATOR Expression_Inner_Tail_Value_1_0_1_0_1
    private static boolean Expression_Inner_Tail_Value_1_0_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1_0_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A separator with no valid argument after it is rolled back, so RIGHT_PARENTHESIS then
        // fails on that separator.
        r = consumeToken(b, EXPRESSION_VALUE_SEPARATOR);
        r = r && Expression_Inner_Tail_Value_1_0_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Inner | Expression_Values
    private static boolean Expression_Inner_Tail_Value_1_0_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Inner_Tail_Value_1_0_1_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Expression_Inner(b, l + 1);
        if (!r) r = Expression_Values(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // EXPRESSION_KEYWORD Expression_Keyword_Inner_1
    static boolean Expression_Keyword_Inner(PsiBuilder b, int l) {
        // Matches a dotted keyword chain: one EXPRESSION_KEYWORD, then any number of
        // separator-keyword pairs. It is the common head of most expression values.
        if (!recursion_guard_(b, l, "Expression_Keyword_Inner")) return false;
        // Many rules try this one first, so the peek avoids opening a marker when the next token
        // is not EXPRESSION_KEYWORD.
        if (!nextTokenIs(b, EXPRESSION_KEYWORD)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, EXPRESSION_KEYWORD);
        r = r && Expression_Keyword_Inner_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Expression_Keyword_Inner_1_0)*
    private static boolean Expression_Keyword_Inner_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Keyword_Inner_1")) return false;
        while (true) {
            int c = current_position_(b);
            // For example, keyword separator keyword separator keyword takes two rounds. A
            // trailing separator fails its round and is left unread.
            if (!Expression_Keyword_Inner_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Keyword_Inner_1", c)) break;
        }
        return true;
    }

    // EXPRESSION_KEYWORD_SEPARATOR EXPRESSION_KEYWORD
    private static boolean Expression_Keyword_Inner_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Keyword_Inner_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // Both tokens must be present. A separator followed by something else, such as a
        // parenthesis, is left for Expression_Inner_Tail to handle.
        r = consumeTokens(b, 0, EXPRESSION_KEYWORD_SEPARATOR, EXPRESSION_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // EXPRESSION_KEYWORD LEFT_PARENTHESIS Expression_Node_Selection_2 RIGHT_PARENTHESIS
    public static boolean Expression_Node_Selection(PsiBuilder b, int l) {
        // Matches a keyword immediately followed by a parenthesised keyword chain or string
        // expression, and marks it as EXPRESSION_NODE_SELECTION.
        if (!recursion_guard_(b, l, "Expression_Node_Selection")) return false;
        if (!nextTokenIs(b, EXPRESSION_KEYWORD)) return false;
        boolean r;
        Marker m = enter_section_(b);
        // If the keyword is not directly followed by LEFT_PARENTHESIS, the sequence fails and the
        // marker rewinds, so no keyword is consumed.
        r = consumeTokens(b, 0, EXPRESSION_KEYWORD, LEFT_PARENTHESIS);
        r = r && Expression_Node_Selection_2(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, EXPRESSION_NODE_SELECTION, r);
        return r;
    }

    // Expression_Keyword_Inner | Expression_String_Line
    private static boolean Expression_Node_Selection_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Node_Selection_2")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // A keyword chain is preferred over a string expression. Keyword-led content such as
        // keyword EXPRESSION_PLUS string therefore takes only the chain, and the plus must then
        // match RIGHT_PARENTHESIS.
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = Expression_String_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Possible_Number_Values Expression_Number_Line_1
    public static boolean Expression_Number_Line(PsiBuilder b, int l) {
        // Matches a number operand followed by any number of operator-operand pairs. The whole run
        // becomes one EXPRESSION_NUMBER_LINE node.
        if (!recursion_guard_(b, l, "Expression_Number_Line")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression number line>");
        r = Possible_Number_Values(b, l + 1);
        r = r && Expression_Number_Line_1(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_NUMBER_LINE, r, false, null);
        return r;
    }

    // (Expression_Number_Line_1_0)*
    private static boolean Expression_Number_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Number_Line_1")) return false;
        while (true) {
            int c = current_position_(b);
            // The inner loop in each round already takes every further pair, so this outer loop
            // normally completes one round and then stops.
            if (!Expression_Number_Line_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Number_Line_1", c)) break;
        }
        return true;
    }

    // Mathematical_Operator Possible_Number_Values Expression_Number_Line_1_0_2
    private static boolean Expression_Number_Line_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Number_Line_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The operator and operand are consumed as a unit. A trailing operator rolls back and
        // stays available to the enclosing rule.
        r = Mathematical_Operator(b, l + 1);
        r = r && Possible_Number_Values(b, l + 1);
        r = r && Expression_Number_Line_1_0_2(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Expression_Number_Line_1_0_2_0)*
    private static boolean Expression_Number_Line_1_0_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Number_Line_1_0_2")) return false;
        while (true) {
            int c = current_position_(b);
            // For example, number op number op number op number: the outer round takes the first
            // pair and this loop takes the remaining two.
            if (!Expression_Number_Line_1_0_2_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Number_Line_1_0_2", c)) break;
        }
        return true;
    }

    // Mathematical_Operator Possible_Number_Values
    private static boolean Expression_Number_Line_1_0_2_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Number_Line_1_0_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Mathematical_Operator(b, l + 1);
        r = r && Possible_Number_Values(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // EXPRESSION_PLUS | EXPRESSION_MATHEMATICAL_OPERATOR| EXPRESSION_COMPARISON | EXPRESSION_BOOLEAN_OPERATOR
    static boolean Expression_Operators(PsiBuilder b, int l) {
        // Binary operators allowed between inner lines of an Expression. The four token types are
        // distinct, so the order of the tries decides nothing.
        if (!recursion_guard_(b, l, "Expression_Operators")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, EXPRESSION_PLUS);
        if (!r) r = consumeToken(b, EXPRESSION_MATHEMATICAL_OPERATOR);
        if (!r) r = consumeToken(b, EXPRESSION_COMPARISON);
        if (!r) r = consumeToken(b, EXPRESSION_BOOLEAN_OPERATOR);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // (Expression_Keyword_Inner | Value_String_Line) Expression_String_Line_1
    public static boolean Expression_String_Line(PsiBuilder b, int l) {
        // Matches a string operand (a keyword chain or a quoted string) followed by
        // EXPRESSION_PLUS operand pairs, for concatenation.
        if (!recursion_guard_(b, l, "Expression_String_Line")) return false;
        // Only EXPRESSION_KEYWORD or VALUE_STRING_QUOTE can start a match. Anything else is
        // rejected before a section opens.
        if (!nextTokenIs(b, "<expression string line>", EXPRESSION_KEYWORD, VALUE_STRING_QUOTE)) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<expression string line>");
        r = Expression_String_Line_0(b, l + 1);
        r = r && Expression_String_Line_1(b, l + 1);
        exit_section_(b, l, m, EXPRESSION_STRING_LINE, r, false, null);
        return r;
    }

    // Expression_Keyword_Inner | Value_String_Line
    private static boolean Expression_String_Line_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_String_Line_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The keyword chain is tried before the quoted string, and neither can start with the
        // other's first token.
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = Value_String_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Expression_String_Line_1_0)*
    private static boolean Expression_String_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_String_Line_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Expression_String_Line_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_String_Line_1", c)) break;
        }
        return true;
    }

    // EXPRESSION_PLUS Expression_String_Line_1_0_1
    private static boolean Expression_String_Line_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_String_Line_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // EXPRESSION_PLUS is also a mathematical operator elsewhere. Here it is consumed only when
        // a string or keyword operand follows.
        r = consumeToken(b, EXPRESSION_PLUS);
        r = r && Expression_String_Line_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Keyword_Inner | Value_String_Line
    private static boolean Expression_String_Line_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_String_Line_1_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = Value_String_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Values_Inner Expression_Values_1
    static boolean Expression_Values(PsiBuilder b, int l) {
        // A comma-style list of values: one value, then EXPRESSION_VALUE_SEPARATOR value pairs. It
        // has no node of its own.
        if (!recursion_guard_(b, l, "Expression_Values")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Values_Inner(b, l + 1);
        r = r && Expression_Values_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Expression_Values_1_0)*
    private static boolean Expression_Values_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Values_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Expression_Values_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Expression_Values_1", c)) break;
        }
        return true;
    }

    // EXPRESSION_VALUE_SEPARATOR Expression_Values_Inner
    private static boolean Expression_Values_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Values_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A separator without a following value rolls back, so a trailing separator is left for
        // the caller.
        r = consumeToken(b, EXPRESSION_VALUE_SEPARATOR);
        r = r && Expression_Values_Inner(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Expression_Keyword_Inner Expression_Values_Inner_0_1 | Expression_String_Line | Expression_Number_Line
    //                                        | Expression_Boolean_Line | Value_Array_Line
    static boolean Expression_Values_Inner(PsiBuilder b, int l) {
        // Whenever the next token is EXPRESSION_KEYWORD the first alternative succeeds. The later
        // alternatives therefore only see input that begins otherwise, such as a string quote, a
        // number, a boolean, a parenthesis or a bracket.
        if (!recursion_guard_(b, l, "Expression_Values_Inner")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The keyword chain may carry one array access, which is tried only after the chain itself
        // has matched.
        r = Expression_Values_Inner_0(b, l + 1);
        if (!r) r = Expression_String_Line(b, l + 1);
        // The number line is tried after the string line, so a number-led operand reaches it only
        // once the string line has failed on its first-token check.
        if (!r) r = Expression_Number_Line(b, l + 1);
        if (!r) r = Expression_Boolean_Line(b, l + 1);
        if (!r) r = Value_Array_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Expression_Keyword_Inner Expression_Values_Inner_0_1
    private static boolean Expression_Values_Inner_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Values_Inner_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Expression_Keyword_Inner(b, l + 1);
        r = r && Expression_Values_Inner_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Value_Array_Get_Line?
    private static boolean Expression_Values_Inner_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Expression_Values_Inner_0_1")) return false;
        // The result is ignored. A missing LEFT_BRACKET leaves the chain as it is.
        Value_Array_Get_Line(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // INCLUDE_ID Include_Definition_1
    public static boolean Include_Definition(PsiBuilder b, int l) {
        // Matches an include: INCLUDE_ID followed by either a slash-separated path or a resource
        // path. It becomes an INCLUDE_DEFINITION node.
        if (!recursion_guard_(b, l, "Include_Definition")) return false;
        if (!nextTokenIs(b, INCLUDE_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, INCLUDE_ID);
        r = r && Include_Definition_1(b, l + 1);
        exit_section_(b, m, INCLUDE_DEFINITION, r);
        return r;
    }

    // Include_Definition_1_0 | Include_Definition_Resource
    private static boolean Include_Definition_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The plain path needs PATH_KEYWORD and the resource path needs RESOURCE_ID, so only one
        // alternative can match any given input.
        r = Include_Definition_1_0(b, l + 1);
        if (!r) r = Include_Definition_Resource(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // PATH_KEYWORD Include_Definition_1_0_1
    private static boolean Include_Definition_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // For example, PATH_KEYWORD SLASH PATH_KEYWORD SLASH PATH_KEYWORD is one keyword plus two
        // loop rounds.
        r = consumeToken(b, PATH_KEYWORD);
        r = r && Include_Definition_1_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Include_Definition_1_0_1_0*
    private static boolean Include_Definition_1_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_1_0_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Include_Definition_1_0_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Include_Definition_1_0_1", c)) break;
        }
        return true;
    }

    // SLASH PATH_KEYWORD
    private static boolean Include_Definition_1_0_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_1_0_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A trailing SLASH without a following PATH_KEYWORD is rolled back, and the include ends
        // before it.
        r = consumeTokens(b, 0, SLASH, PATH_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // RESOURCE_ID SLASH* PATH_KEYWORD Include_Definition_Resource_3
    public static boolean Include_Definition_Resource(PsiBuilder b, int l) {
        // Matches RESOURCE_ID, any number of slashes, a first path segment, then slash-segment
        // pairs. It is its own INCLUDE_DEFINITION_RESOURCE node, nested inside the include.
        if (!recursion_guard_(b, l, "Include_Definition_Resource")) return false;
        if (!nextTokenIs(b, RESOURCE_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, RESOURCE_ID);
        r = r && Include_Definition_Resource_1(b, l + 1);
        // At least one PATH_KEYWORD is required after the leading slashes. A resource with nothing
        // but slashes fails and rolls back.
        r = r && consumeToken(b, PATH_KEYWORD);
        r = r && Include_Definition_Resource_3(b, l + 1);
        exit_section_(b, m, INCLUDE_DEFINITION_RESOURCE, r);
        return r;
    }

    // SLASH*
    private static boolean Include_Definition_Resource_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_Resource_1")) return false;
        while (true) {
            int c = current_position_(b);
            // Zero or more leading slashes are accepted. Each consumeToken call takes one SLASH,
            // so the empty-progress guard is never the reason the loop stops.
            if (!consumeToken(b, SLASH)) break;
            if (!empty_element_parsed_guard_(b, "Include_Definition_Resource_1", c)) break;
        }
        return true;
    }

    // (Include_Definition_Resource_3_0)*
    private static boolean Include_Definition_Resource_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_Resource_3")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Include_Definition_Resource_3_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Include_Definition_Resource_3", c)) break;
        }
        return true;
    }

    // SLASH PATH_KEYWORD
    private static boolean Include_Definition_Resource_3_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Include_Definition_Resource_3_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // Segments after the first must each be introduced by exactly one SLASH.
        r = consumeTokens(b, 0, SLASH, PATH_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // EXPRESSION_MATHEMATICAL_OPERATOR | EXPRESSION_PLUS
    static boolean Mathematical_Operator(PsiBuilder b, int l) {
        // Operators between number operands. EXPRESSION_PLUS is accepted alongside
        // EXPRESSION_MATHEMATICAL_OPERATOR, so the same token serves both sums and string
        // concatenation.
        if (!recursion_guard_(b, l, "Mathematical_Operator")) return false;
        if (!nextTokenIs(b, "", EXPRESSION_MATHEMATICAL_OPERATOR, EXPRESSION_PLUS)) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The peek already proved that one of the two tokens is next, so exactly one of these
        // consumeToken calls succeeds.
        r = consumeToken(b, EXPRESSION_MATHEMATICAL_OPERATOR);
        if (!r) r = consumeToken(b, EXPRESSION_PLUS);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // META_ID META_KEYWORD Meta_Property_Line_2
    public static boolean Meta_Property_Line(PsiBuilder b, int l) {
        // Matches META_ID, a META_KEYWORD, then META_KEYWORD_SEPARATOR keyword pairs, as a
        // META_PROPERTY_LINE node. It can start a property path or follow one after a keyword
        // separator.
        if (!recursion_guard_(b, l, "Meta_Property_Line")) return false;
        if (!nextTokenIs(b, META_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, META_ID, META_KEYWORD);
        r = r && Meta_Property_Line_2(b, l + 1);
        exit_section_(b, m, META_PROPERTY_LINE, r);
        return r;
    }

    // (Meta_Property_Line_2_0)*
    private static boolean Meta_Property_Line_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Meta_Property_Line_2")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Meta_Property_Line_2_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Meta_Property_Line_2", c)) break;
        }
        return true;
    }

    // META_KEYWORD_SEPARATOR META_KEYWORD
    private static boolean Meta_Property_Line_2_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Meta_Property_Line_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // The separator is consumed only when a META_KEYWORD follows it. Otherwise the property
        // path ends before the separator.
        r = consumeTokens(b, 0, META_KEYWORD_SEPARATOR, META_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // MULTI_LINE_COMMENT_START Multi_Line_Comment_1 MULTI_LINE_COMMENT_END
    public static boolean Multi_Line_Comment(PsiBuilder b, int l) {
        // Matches a block comment: start token, any run of line breaks, comment keys and comment
        // text, then the end token. It becomes a MULTI_LINE_COMMENT node.
        if (!recursion_guard_(b, l, "Multi_Line_Comment")) return false;
        if (!nextTokenIs(b, MULTI_LINE_COMMENT_START)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, MULTI_LINE_COMMENT_START);
        r = r && Multi_Line_Comment_1(b, l + 1);
        // Without an end token the whole comment rolls back. No other item_ alternative accepts
        // MULTI_LINE_COMMENT_START, so the item loop stops there, and at file level the root
        // section takes in the rest.
        r = r && consumeToken(b, MULTI_LINE_COMMENT_END);
        exit_section_(b, m, MULTI_LINE_COMMENT, r);
        return r;
    }

    // (Multi_Line_Comment_1_0)*
    private static boolean Multi_Line_Comment_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Multi_Line_Comment_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Multi_Line_Comment_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Multi_Line_Comment_1", c)) break;
        }
        return true;
    }

    // CRLF | COMMENT_KEY | COMMENT_TEXT
    private static boolean Multi_Line_Comment_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Multi_Line_Comment_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // Line breaks inside the comment are consumed here, so they are not seen as separate CRLF
        // items.
        r = consumeToken(b, CRLF);
        if (!r) r = consumeToken(b, COMMENT_KEY);
        if (!r) r = consumeToken(b, COMMENT_TEXT);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // NAMESPACE_ID NAMESPACE_KEYWORD NAMESPACE_SEPARATOR Namespace_Inner
    public static boolean Namespace_Definition(PsiBuilder b, int l) {
        // Matches a namespace declaration: NAMESPACE_ID, NAMESPACE_KEYWORD, NAMESPACE_SEPARATOR,
        // then a namespace path. item_ tries this rule first, and the peek makes that attempt
        // cheap.
        if (!recursion_guard_(b, l, "Namespace_Definition")) return false;
        if (!nextTokenIs(b, NAMESPACE_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        // All three tokens must come in this order. A missing separator fails the sequence and
        // rewinds to the marker.
        r = consumeTokens(b, 0, NAMESPACE_ID, NAMESPACE_KEYWORD, NAMESPACE_SEPARATOR);
        r = r && Namespace_Inner(b, l + 1);
        exit_section_(b, m, NAMESPACE_DEFINITION, r);
        return r;
    }

    /* ********************************************************** */
    // NAMESPACE_KEYWORD Namespace_Inner_1
    static boolean Namespace_Inner(PsiBuilder b, int l) {
        // Matches a dotted namespace path: NAMESPACE_KEYWORD, then separator-keyword pairs. It has
        // no node type, so its tokens become children of whichever node holds it.
        if (!recursion_guard_(b, l, "Namespace_Inner")) return false;
        if (!nextTokenIs(b, NAMESPACE_KEYWORD)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, NAMESPACE_KEYWORD);
        r = r && Namespace_Inner_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // (Namespace_Inner_1_0)*
    private static boolean Namespace_Inner_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Namespace_Inner_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Namespace_Inner_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Namespace_Inner_1", c)) break;
        }
        return true;
    }

    // NAMESPACE_KEYWORD_SEPARATOR NAMESPACE_KEYWORD
    private static boolean Namespace_Inner_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Namespace_Inner_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A trailing separator not followed by a keyword is left unread. A caller may still use
        // that position, since Block reads NAMESPACE_KEYWORD_OBJECT_SEPARATOR, a different token,
        // after the path.
        r = consumeTokens(b, 0, NAMESPACE_KEYWORD_SEPARATOR, NAMESPACE_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // LEFT_PARENTHESIS Possible_Number_Values Mathematical_Operator Possible_Number_Values RIGHT_PARENTHESIS
    public static boolean Number_Operation_With_Parenthesis(PsiBuilder b, int l) {
        // Matches exactly one operator between two number operands inside parentheses. Because the
        // operands can themselves be parenthesised operations, nested groups such as (a op (b op
        // c)) are accepted.
        if (!recursion_guard_(b, l, "Number_Operation_With_Parenthesis")) return false;
        if (!nextTokenIs(b, LEFT_PARENTHESIS)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_PARENTHESIS);
        r = r && Possible_Number_Values(b, l + 1);
        r = r && Mathematical_Operator(b, l + 1);
        r = r && Possible_Number_Values(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, NUMBER_OPERATION_WITH_PARENTHESIS, r);
        return r;
    }

    /* ********************************************************** */
    // Number_Operation_With_Parenthesis | Expression_Keyword_Inner | VALUE_NUMBER
    static boolean Possible_Number_Values(PsiBuilder b, int l) {
        // The parenthesised operation is tried first. It needs LEFT_PARENTHESIS, so a keyword
        // chain or a bare VALUE_NUMBER falls through to the later tries.
        if (!recursion_guard_(b, l, "Possible_Number_Values")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Number_Operation_With_Parenthesis(b, l + 1);
        if (!r) r = Expression_Keyword_Inner(b, l + 1);
        if (!r) r = consumeToken(b, VALUE_NUMBER);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Property_Start Property_1 Property_Value
    public static boolean Property(PsiBuilder b, int l) {
        // Matches a property path, an assignment or copy sign, and a value. Unlike most rules it
        // is pinned on its first element, so once a path is read the rule commits to being a
        // PROPERTY even when the rest is broken.
        if (!recursion_guard_(b, l, "Property")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, "<property>");
        r = Property_Start(b, l + 1);
        // p records whether the path matched. From here on, the section is kept and any failure
        // becomes an error in the tree rather than a rollback.
        p = r; // pin = 1
        // report_error_ adds an error at this position if no separator follows, but parsing goes
        // on so that the value is still read.
        r = r && report_error_(b, Property_1(b, l + 1));
        // The value is attempted whenever the path matched (p), even if the separator was missing,
        // and the final r requires both to have succeeded.
        r = p && Property_Value(b, l + 1) && r;
        exit_section_(b, l, m, PROPERTY, r, p, null);
        // Returns true whenever the path matched, so item_ never tries another alternative after
        // Property. This is why Property comes last in item_.
        return r || p;
    }

    // KEYWORD_VALUE_SEPARATOR | KEYWORD_COPY_SIGN
    private static boolean Property_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // The plain separator is tried before the copy sign. The two are distinct tokens, so the
        // order does not change the result.
        r = consumeToken(b, KEYWORD_VALUE_SEPARATOR);
        if (!r) r = consumeToken(b, KEYWORD_COPY_SIGN);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // VALUE_BOOLEAN | VALUE_NUMBER | Value_String_Line| Value_Array_Line
    //                             | Namespace_Inner Property_Basic_Value_4_1?
    static boolean Property_Basic_Value(PsiBuilder b, int l) {
        // Simple values usable directly or inside arrays: boolean, number, quoted string, array,
        // or namespace path with an optional index. The array alternative makes arrays nest, since
        // each element is again a basic value.
        if (!recursion_guard_(b, l, "Property_Basic_Value")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, VALUE_BOOLEAN);
        if (!r) r = consumeToken(b, VALUE_NUMBER);
        if (!r) r = Value_String_Line(b, l + 1);
        if (!r) r = Value_Array_Line(b, l + 1);
        // A namespace path here is not wrapped in VALUE_NAMESPACE_AND_OBJECT, so its tokens attach
        // directly to the enclosing node, such as a VALUE_ARRAY_LINE.
        if (!r) r = Property_Basic_Value_4(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Namespace_Inner Property_Basic_Value_4_1?
    private static boolean Property_Basic_Value_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Basic_Value_4")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Namespace_Inner(b, l + 1);
        r = r && Property_Basic_Value_4_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Value_Array_Get_Line?
    private static boolean Property_Basic_Value_4_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Basic_Value_4_1")) return false;
        // The result is ignored. The index access is optional and its absence never fails the
        // value.
        Value_Array_Get_Line(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // Property_Start KEYWORD_DELETION_SIGN
    public static boolean Property_Deletion(PsiBuilder b, int l) {
        // Matches a property path followed by KEYWORD_DELETION_SIGN. It must come before Property
        // in item_, because Property is pinned and would claim the same path with an error.
        if (!recursion_guard_(b, l, "Property_Deletion")) return false;
        boolean r;
        Marker m = enter_section_(b, l, _NONE_, "<property deletion>");
        r = Property_Start(b, l + 1);
        // If the deletion sign is absent, this section rolls back completely, leaving the path for
        // Property to read again.
        r = r && consumeToken(b, KEYWORD_DELETION_SIGN);
        exit_section_(b, l, m, PROPERTY_DELETION, r, false, null);
        return r;
    }

    /* ********************************************************** */
    // Property_Start_0 Property_Start_1
    static boolean Property_Start(PsiBuilder b, int l) {
        // Reads the left-hand path shared by Block, Property and Property_Deletion: a meta
        // property, or a prototype line or keyword followed by keyword segments, then an optional
        // trailing separator and meta property.
        if (!recursion_guard_(b, l, "Property_Start")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Property_Start_0(b, l + 1);
        r = r && Property_Start_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Meta_Property_Line |Property_Start_0_1
    private static boolean Property_Start_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // A leading meta property is tried first, and it takes the whole start. In that case no
        // keyword segments follow it in this branch.
        r = Meta_Property_Line(b, l + 1);
        if (!r) r = Property_Start_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Property_Start_0_1_0 Property_Start_0_1_1
    private static boolean Property_Start_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_0_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Property_Start_0_1_0(b, l + 1);
        r = r && Property_Start_0_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Prototype_Line | KEYWORD
    private static boolean Property_Start_0_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_0_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // A prototype line can head the path in place of a plain KEYWORD, so a path may begin with
        // a prototype line and continue with keyword segments.
        r = Prototype_Line(b, l + 1);
        if (!r) r = consumeToken(b, KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    // Property_Start_0_1_1_0*
    private static boolean Property_Start_0_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_0_1_1")) return false;
        while (true) {
            int c = current_position_(b);
            // For the tokens KEYWORD KEYWORD_SEPARATOR KEYWORD KEYWORD_SEPARATOR META_ID, the
            // first round succeeds. The second round consumes the separator, fails on META_ID and
            // rolls back, so the loop ends before that separator.
            if (!Property_Start_0_1_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Property_Start_0_1_1", c)) break;
        }
        return true;
    }

    // KEYWORD_SEPARATOR KEYWORD
    private static boolean Property_Start_0_1_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_0_1_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, KEYWORD_SEPARATOR, KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    // Property_Start_1_0?
    private static boolean Property_Start_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_1")) return false;
        // The result is ignored. A path may end either with a keyword or with a trailing meta
        // property.
        Property_Start_1_0(b, l + 1);
        return true;
    }

    // KEYWORD_SEPARATOR Meta_Property_Line
    private static boolean Property_Start_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Start_1_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // This picks up the separator the keyword loop rolled back. In the example above,
        // KEYWORD_SEPARATOR META_ID is read here, followed by its META_KEYWORD.
        r = consumeToken(b, KEYWORD_SEPARATOR);
        r = r && Meta_Property_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Value_Namespace_And_Object | Expression | Property_Value_2 | Property_Basic_Value
    static boolean Property_Value(PsiBuilder b, int l) {
        // The right-hand side of a property. A namespace path with an optional object or index is
        // tried first, then an expression, then a prototype with an optional body, then the basic
        // values.
        if (!recursion_guard_(b, l, "Property_Value")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // Any value starting with NAMESPACE_KEYWORD is accepted here, because the rest of
        // Value_Namespace_And_Object is optional. Such values always become
        // VALUE_NAMESPACE_AND_OBJECT nodes at this level.
        r = Value_Namespace_And_Object(b, l + 1);
        if (!r) r = Expression(b, l + 1);
        if (!r) r = Property_Value_2(b, l + 1);
        if (!r) r = Property_Basic_Value(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Prototype_Line Property_Value_2_1
    private static boolean Property_Value_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Value_2")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A prototype line may stand alone as a value or be followed directly by a body.
        r = Prototype_Line(b, l + 1);
        r = r && Property_Value_2_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Block_Inner?
    private static boolean Property_Value_2_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Property_Value_2_1")) return false;
        // The result is ignored. If a LEFT_BRACE follows without the required line break, the body
        // attempt rolls back and the property ends after the prototype line.
        Block_Inner(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // PROTOTYPE_ID LEFT_PARENTHESIS Namespace_Inner Prototype_Line_3 RIGHT_PARENTHESIS
    public static boolean Prototype_Line(PsiBuilder b, int l) {
        // Matches PROTOTYPE_ID, a parenthesised namespace path and an optional object separator
        // and keyword, as a PROTOTYPE_LINE node.
        if (!recursion_guard_(b, l, "Prototype_Line")) return false;
        if (!nextTokenIs(b, PROTOTYPE_ID)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, PROTOTYPE_ID, LEFT_PARENTHESIS);
        r = r && Namespace_Inner(b, l + 1);
        r = r && Prototype_Line_3(b, l + 1);
        r = r && consumeToken(b, RIGHT_PARENTHESIS);
        exit_section_(b, m, PROTOTYPE_LINE, r);
        return r;
    }

    // Prototype_Line_3_0?
    private static boolean Prototype_Line_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Prototype_Line_3")) return false;
        // The object part is optional, so a prototype may name only a namespace path.
        Prototype_Line_3_0(b, l + 1);
        return true;
    }

    // NAMESPACE_KEYWORD_OBJECT_SEPARATOR OBJECT_KEYWORD
    private static boolean Prototype_Line_3_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Prototype_Line_3_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeTokens(b, 0, NAMESPACE_KEYWORD_OBJECT_SEPARATOR, OBJECT_KEYWORD);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // item_*
    static boolean TypoScriptFile(PsiBuilder b, int l) {
        // Matches the whole file as any number of items. It always succeeds unless the depth guard
        // trips, and it leaves unread whatever token first fails to start an item.
        if (!recursion_guard_(b, l, "TypoScriptFile")) return false;
        while (true) {
            int c = current_position_(b);
            // The same item_ rule drives this loop and the loop inside braced bodies. A change to
            // item_ therefore affects both the top level and every nested body.
            if (!item_(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "TypoScriptFile", c)) break;
        }
        return true;
    }

    /* ********************************************************** */
    // LEFT_BRACKET (VALUE_NUMBER | Namespace_Inner Value_Array_Get_Line_1_1_1) Value_Array_Get_Line_2 RIGHT_BRACKET
    public static boolean Value_Array_Get_Line(PsiBuilder b, int l) {
        // Matches a bracketed index: a number or a namespace path (which may carry its own index),
        // then any number of MATHEMATICAL_OPERATOR operand pairs, then RIGHT_BRACKET. The result
        // is a VALUE_ARRAY_GET_LINE node.
        if (!recursion_guard_(b, l, "Value_Array_Get_Line")) return false;
        if (!nextTokenIs(b, LEFT_BRACKET)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_BRACKET);
        r = r && Value_Array_Get_Line_1(b, l + 1);
        r = r && Value_Array_Get_Line_2(b, l + 1);
        r = r && consumeToken(b, RIGHT_BRACKET);
        exit_section_(b, m, VALUE_ARRAY_GET_LINE, r);
        return r;
    }

    // VALUE_NUMBER | Value_Array_Get_Line_1_1
    private static boolean Value_Array_Get_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // A numeric index is tried before a namespace path, and the two start with different
        // tokens.
        r = consumeToken(b, VALUE_NUMBER);
        if (!r) r = Value_Array_Get_Line_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Namespace_Inner Value_Array_Get_Line_1_1_1
    private static boolean Value_Array_Get_Line_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_1_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Namespace_Inner(b, l + 1);
        r = r && Value_Array_Get_Line_1_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Value_Array_Get_Line?
    private static boolean Value_Array_Get_Line_1_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_1_1_1")) return false;
        // Since this optional nested index is itself Value_Array_Get_Line, an index path can carry
        // its own index, giving nested brackets.
        Value_Array_Get_Line(b, l + 1);
        return true;
    }

    // Value_Array_Get_Line_2_0*
    private static boolean Value_Array_Get_Line_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_2")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Value_Array_Get_Line_2_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Value_Array_Get_Line_2", c)) break;
        }
        return true;
    }

    // MATHEMATICAL_OPERATOR (VALUE_NUMBER | Value_Array_Get_Line_2_0_1_1)
    private static boolean Value_Array_Get_Line_2_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // MATHEMATICAL_OPERATOR is a token type separate from EXPRESSION_MATHEMATICAL_OPERATOR and
        // EXPRESSION_PLUS. Only it can join operands inside an index.
        r = consumeToken(b, MATHEMATICAL_OPERATOR);
        r = r && Value_Array_Get_Line_2_0_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // VALUE_NUMBER | Value_Array_Get_Line_2_0_1_1
    private static boolean Value_Array_Get_Line_2_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_2_0_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // For example, LEFT_BRACKET VALUE_NUMBER MATHEMATICAL_OPERATOR VALUE_NUMBER RIGHT_BRACKET
        // takes the number at the head, one loop round, then the closing bracket.
        r = consumeToken(b, VALUE_NUMBER);
        if (!r) r = Value_Array_Get_Line_2_0_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Namespace_Inner Value_Array_Get_Line_2_0_1_1_1
    private static boolean Value_Array_Get_Line_2_0_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_2_0_1_1")) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Namespace_Inner(b, l + 1);
        r = r && Value_Array_Get_Line_2_0_1_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    // Value_Array_Get_Line?
    private static boolean Value_Array_Get_Line_2_0_1_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Get_Line_2_0_1_1_1")) return false;
        // The result is ignored. An operand path is not required to carry an index.
        Value_Array_Get_Line(b, l + 1);
        return true;
    }

    /* ********************************************************** */
    // LEFT_BRACKET Property_Basic_Value Value_Array_Line_2 RIGHT_BRACKET
    public static boolean Value_Array_Line(PsiBuilder b, int l) {
        // Matches an array literal: LEFT_BRACKET, one basic value, then VALUE_SEPARATOR value
        // pairs, then RIGHT_BRACKET. An empty pair of brackets fails, because at least one element
        // is required.
        if (!recursion_guard_(b, l, "Value_Array_Line")) return false;
        if (!nextTokenIs(b, LEFT_BRACKET)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, LEFT_BRACKET);
        // Elements can themselves be arrays through Property_Basic_Value, and the depth guard
        // bounds how deeply they nest.
        r = r && Property_Basic_Value(b, l + 1);
        r = r && Value_Array_Line_2(b, l + 1);
        r = r && consumeToken(b, RIGHT_BRACKET);
        exit_section_(b, m, VALUE_ARRAY_LINE, r);
        return r;
    }

    // (Value_Array_Line_2_0)*
    private static boolean Value_Array_Line_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Line_2")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Value_Array_Line_2_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Value_Array_Line_2", c)) break;
        }
        return true;
    }

    // VALUE_SEPARATOR Property_Basic_Value
    private static boolean Value_Array_Line_2_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Array_Line_2_0")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // A trailing VALUE_SEPARATOR just before RIGHT_BRACKET rolls back its round, and the
        // closing bracket match then fails on that separator, so the whole array rolls back.
        r = consumeToken(b, VALUE_SEPARATOR);
        r = r && Property_Basic_Value(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Namespace_Inner Value_Namespace_And_Object_1
    public static boolean Value_Namespace_And_Object(PsiBuilder b, int l) {
        // Matches a namespace path optionally followed by an object separator and keyword, or by
        // an index. It is the first Property_Value alternative and becomes a
        // VALUE_NAMESPACE_AND_OBJECT node.
        if (!recursion_guard_(b, l, "Value_Namespace_And_Object")) return false;
        if (!nextTokenIs(b, NAMESPACE_KEYWORD)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = Namespace_Inner(b, l + 1);
        r = r && Value_Namespace_And_Object_1(b, l + 1);
        exit_section_(b, m, VALUE_NAMESPACE_AND_OBJECT, r);
        return r;
    }

    // Value_Namespace_And_Object_1_0?
    private static boolean Value_Namespace_And_Object_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Namespace_And_Object_1")) return false;
        // Both tails are optional, so a bare namespace path already matches this rule.
        Value_Namespace_And_Object_1_0(b, l + 1);
        return true;
    }

    // NAMESPACE_KEYWORD_OBJECT_SEPARATOR OBJECT_KEYWORD | Value_Array_Get_Line
    private static boolean Value_Namespace_And_Object_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_Namespace_And_Object_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // This reads the separator and object keyword as a pair. If the pair does not match, the
        // index access is tried next.
        r = parseTokens(b, 0, NAMESPACE_KEYWORD_OBJECT_SEPARATOR, OBJECT_KEYWORD);
        if (!r) r = Value_Array_Get_Line(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // VALUE_STRING_QUOTE Value_String_Line_1 VALUE_STRING_QUOTE
    public static boolean Value_String_Line(PsiBuilder b, int l) {
        // Matches a quoted string: opening quote, any string parts, closing quote, as a
        // VALUE_STRING_LINE node. Zero parts are allowed, so two adjacent quotes form an empty
        // string.
        if (!recursion_guard_(b, l, "Value_String_Line")) return false;
        if (!nextTokenIs(b, VALUE_STRING_QUOTE)) return false;
        boolean r;
        Marker m = enter_section_(b);
        r = consumeToken(b, VALUE_STRING_QUOTE);
        // The loop stops at the first token that is not a string part. Normally that is the
        // closing quote. If it is anything else, the closing-quote match fails and the string
        // rolls back.
        r = r && Value_String_Line_1(b, l + 1);
        r = r && consumeToken(b, VALUE_STRING_QUOTE);
        exit_section_(b, m, VALUE_STRING_LINE, r);
        return r;
    }

    // (Value_String_Line_1_0)*
    private static boolean Value_String_Line_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_String_Line_1")) return false;
        while (true) {
            int c = current_position_(b);
            if (!Value_String_Line_1_0(b, l + 1)) break;
            if (!empty_element_parsed_guard_(b, "Value_String_Line_1", c)) break;
        }
        return true;
    }

    // VALUE_STRING | CRLF | VALUE_STRING_ESCAPED_QUOTE
    private static boolean Value_String_Line_1_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "Value_String_Line_1_0")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeToken(b, VALUE_STRING);
        // Line breaks count as string parts, so a quoted string may span several lines.
        if (!r) r = consumeToken(b, CRLF);
        if (!r) r = consumeToken(b, VALUE_STRING_ESCAPED_QUOTE);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // Namespace_Definition | Include_Definition | Block | Multi_Line_Comment | CRLF
    //         | COMMENT_KEY | COMMENT_TEXT | Property_Deletion | Property
    static boolean item_(PsiBuilder b, int l) {
        // One top-level or body item. The order matters: Block must precede Property_Deletion and
        // Property, which share its path, and pinned Property must be last because it claims any
        // input that starts with a property path.
        if (!recursion_guard_(b, l, "item_")) return false;
        boolean r;
        Marker m = enter_section_(b);
        // Namespace and include definitions start with their own marker tokens, so trying them
        // first costs only a peek each.
        r = Namespace_Definition(b, l + 1);
        if (!r) r = Include_Definition(b, l + 1);
        // A Block attempt rereads the property path and rolls back on failure. A plain property
        // therefore reads its path up to three times: in Block, in Property_Deletion and in
        // Property.
        if (!r) r = Block(b, l + 1);
        if (!r) r = Multi_Line_Comment(b, l + 1);
        // Blank lines and single-line comment tokens are items too. This is how line breaks
        // between statements, and comments anywhere in a body, are absorbed.
        if (!r) r = consumeToken(b, CRLF);
        if (!r) r = consumeToken(b, COMMENT_KEY);
        if (!r) r = consumeToken(b, COMMENT_TEXT);
        if (!r) r = Property_Deletion(b, l + 1);
        // Property commits as soon as a path is read. Its result is the item's result, and from
        // that point parse errors appear inside a PROPERTY node.
        if (!r) r = Property(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }
}
