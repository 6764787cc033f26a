/*
 * Turns the token stream of a TypoScript file into an IntelliJ PSI tree by recursive descent, with
 * one static method per rule or sub-rule, all sharing the PsiBuilder b and a depth counter l.
 * parse and parseLight pick an entry rule from the requested element type and fall back to
 * TypoScriptFile, which repeats item_ until nothing more matches. Each method opens a marker
 * section and tries its tokens and sub-methods in order. On exit it keeps the marker as a node of
 * the given element type, keeps it only as grouping when the type is null, or rolls it back so the
 * next alternative sees the same tokens. Rules with a p flag stop rolling back once their leading
 * part has matched and report later gaps as errors, so incomplete input still yields partial
 * nodes.
 */
package de.cyretix.typoscript.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import static de.cyretix.typoscript.psi.TypoScriptTypes.*;

import static org.intellij.grammar.parser.GeneratedParserUtilBase.*;

/**
 * The class has no fields, so state during a parse lives only in the PsiBuilder passed along; the
 * static rule methods call each other directly and thread that builder and the depth through every
 * call.
 */
public class TypoScriptParser implements PsiParser {

  /**
   * getTreeBuilt must come after parseLight, because the node markers are only complete once the
   * root section opened there has been closed.
   */
  public ASTNode parse(IElementType t, PsiBuilder b) {
    parseLight(t, b);
    return b.getTreeBuilt();
  }

  public void parseLight(IElementType t, PsiBuilder b) {
    boolean r;
    // adapt_builder_ attaches the helper's error-tracking state to the builder; every later helper
    // call works on the returned b, so this reassignment has to come before the first section is
    // opened.
    b = adapt_builder_(t, b, this, null);
    // The root section is opened at level 0 and closed on the last line of the method with the
    // requested type t, so whichever entry rule runs, its output sits under one node of that type.
    Marker m = enter_section_(b, 0, _COLLAPSE_, null);
    // The chain lets a caller ask for any listed element type to be parsed on its own, for example
    // a lone CONDITION_BLOCK_HEAD; each branch starts that rule at level 0 exactly as if it were
    // the root.
    if (t == BLOCK) {
      r = Block(b, 0);
    }
    else if (t == BLOCK_COMMENT) {
      r = BlockComment(b, 0);
    }
    else if (t == COMMENT_LINE) {
      r = CommentLine(b, 0);
    }
    else if (t == CONDITION_BLOCK) {
      r = Condition_Block(b, 0);
    }
    else if (t == CONDITION_BLOCK_ELSE) {
      r = Condition_Block_Else(b, 0);
    }
    else if (t == CONDITION_BLOCK_END) {
      r = Condition_Block_End(b, 0);
    }
    else if (t == CONDITION_BLOCK_GLOBAL) {
      r = Condition_Block_Global(b, 0);
    }
    else if (t == CONDITION_BLOCK_HEAD) {
      r = Condition_Block_Head(b, 0);
    }
    else if (t == CONDITION_BLOCK_HEAD_ENTITY) {
      r = Condition_Block_Head_Entity(b, 0);
    }
    else if (t == INCLUDE_TYPO_SCRIPT_LINE) {
      r = Include_TypoScript_Line(b, 0);
    }
    else if (t == MULTI_LINE_VALUE_BLOCK) {
      r = Multi_Line_Value_Block(b, 0);
    }
    else if (t == PROPERTY) {
      r = Property(b, 0);
    }
    else if (t == PROPERTY_AND_BLOCK) {
      r = Property_And_Block(b, 0);
    }
    else if (t == PROPERTY_AND_MULTI_LINE_VALUE_BLOCK) {
      r = Property_And_Multi_Line_Value_Block(b, 0);
    }
    else if (t == TYPE_ANNOTATION_LINE) {
      r = Type_Annotation_Line(b, 0);
    }
    else {
      // Any type not named above, such as the file element type, falls through to parse_root_,
      // which parses the whole-file rule one level deeper.
      r = parse_root_(t, b, 0);
    }
    // Passing true as pinned together with TRUE_CONDITION lets the helper take any tokens still
    // left after the entry rule into the root node, so the tree covers the whole input even when a
    // rule stopped early.
    exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
  }

  /**
   * Forwards to TypoScriptFile at l + 1, keeping level 0 for the root section that parseLight
   * opened.
   */
  protected boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    return TypoScriptFile(b, l + 1);
  }

  /* ********************************************************** */
  // LEFT_BRACE (CRLF blockInner*) blockInner* RIGHT_BRACE
  public static boolean Block(PsiBuilder b, int l) {
    // recursion_guard_ makes a method fail once the depth l passes the helper's limit; since every
    // nested rule is called with l + 1, deeply nested braces end here instead of overflowing the
    // stack.
    if (!recursion_guard_(b, l, "Block")) return false;
    // A cheap peek: when the next token is not LEFT_BRACE the method returns false without opening
    // a section, which matters because Property_And_Block tries Block after every key.
    if (!nextTokenIs(b, LEFT_BRACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, LEFT_BRACE);
    r = r && Block_1(b, l + 1);
    // The pin falls after Block_1, so a Block commits only once LEFT_BRACE is followed by CRLF.
    // For LEFT_BRACE KEYWORD RIGHT_BRACE, Block_1 fails on KEYWORD, p stays false and the section
    // rolls back, leaving the braces for other rules; once pinned, the method returns true even
    // when RIGHT_BRACE is missing and keeps the BLOCK node with an error.
    p = r; // pin = 2
    r = r && report_error_(b, Block_2(b, l + 1));
    // RIGHT_BRACE is consumed only when p is true, and and-ing with r keeps any earlier failure in
    // the result passed to exit_section_.
    r = p && (consumeToken(b, RIGHT_BRACE) && r);
    exit_section_(b, l, m, BLOCK, r, p, null);
    return r || p;
  }

  // CRLF blockInner*
  private static boolean Block_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Block_1")) return false;
    boolean r;
    // The CRLF and the following blockInner run share one section, so when CRLF is absent nothing
    // is consumed and Block sees a clean failure before its pin.
    Marker m = enter_section_(b);
    r = consumeToken(b, CRLF);
    r = r && Block_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // blockInner*
  private static boolean Block_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Block_1_1")) return false;
    // c holds the position before each pass; empty_element_parsed_guard_ ends the loop when a pass
    // succeeded without moving past c, which stops a zero-length match from looping forever. The
    // method always returns true, so a block body with no inner items is valid.
    int c = current_position_(b);
    while (true) {
      if (!blockInner(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Block_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // blockInner*
  private static boolean Block_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Block_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!blockInner(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Block_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // BLOCK_COMMENT_START commentInner? CRLF blockCommentInner? (BLOCK_COMMENT_STOP commentInner?)?
  public static boolean BlockComment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment")) return false;
    if (!nextTokenIs(b, BLOCK_COMMENT_START)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, BLOCK_COMMENT_START);
    // The pin sits right after BLOCK_COMMENT_START, so once the opener is seen a BLOCK_COMMENT
    // node is always kept. A missing CRLF after the first line is reported as an error, but
    // because BlockComment_4 is optional, a comment that runs to the end of input without
    // BLOCK_COMMENT_STOP parses with no error.
    p = r; // pin = 1
    // commentInner has no CRLF alternative, so this first part covers only what follows the opener
    // on the same line; the multi-line body is left to blockCommentInner after the CRLF.
    r = r && report_error_(b, BlockComment_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, CRLF)) && r;
    r = p && report_error_(b, BlockComment_3(b, l + 1)) && r;
    // The closing part needs no report_error_ wrapper because BlockComment_4 returns true whether
    // or not a stop token is found.
    r = p && BlockComment_4(b, l + 1) && r;
    exit_section_(b, l, m, BLOCK_COMMENT, r, p, null);
    return r || p;
  }

  // commentInner?
  private static boolean BlockComment_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment_1")) return false;
    // The result of an optional element is ignored: if commentInner fails, its own section has
    // already rolled back, so nothing is consumed and the option still counts as matched.
    commentInner(b, l + 1);
    return true;
  }

  // blockCommentInner?
  private static boolean BlockComment_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment_3")) return false;
    blockCommentInner(b, l + 1);
    return true;
  }

  // (BLOCK_COMMENT_STOP commentInner?)?
  private static boolean BlockComment_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment_4")) return false;
    BlockComment_4_0(b, l + 1);
    return true;
  }

  // BLOCK_COMMENT_STOP commentInner?
  private static boolean BlockComment_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment_4_0")) return false;
    boolean r;
    // The stop token and trailing comment share one section, so text after the stop token is
    // attached only when BLOCK_COMMENT_STOP is actually present.
    Marker m = enter_section_(b);
    r = consumeToken(b, BLOCK_COMMENT_STOP);
    r = r && BlockComment_4_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // commentInner?
  private static boolean BlockComment_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "BlockComment_4_0_1")) return false;
    commentInner(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // COMMENT commentInner?
  public static boolean CommentLine(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "CommentLine")) return false;
    if (!nextTokenIs(b, COMMENT)) return false;
    boolean r;
    // No pin and no error report: without a leading COMMENT nothing is consumed. Otherwise the
    // COMMENT_LINE node also holds any annotation or comment text after it, up to the first token
    // outside commentInner's set, such as CRLF.
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMENT);
    r = r && CommentLine_1(b, l + 1);
    exit_section_(b, m, COMMENT_LINE, r);
    return r;
  }

  // commentInner?
  private static boolean CommentLine_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "CommentLine_1")) return false;
    commentInner(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // Condition_Block_Head conditionInner*
  // 	    (Condition_Block_Head conditionInner*)*
  // 	    (Condition_Block_Else conditionInner*)?
  // 	    (Condition_Block_End | Condition_Block_Global)
  public static boolean Condition_Block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block")) return false;
    // item_ reaches this rule only after conditionInner has failed; the peek on LEFT_BRACKET then
    // rejects every other token without opening a section.
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = Condition_Block_Head(b, l + 1);
    // Pinned after the first head: a block whose closing tag is missing still yields a
    // CONDITION_BLOCK node holding the body read so far. Trace for HEAD, body, HEAD, body, ELSE,
    // body, END: Condition_Block_Head and _1 take the first pair, one pass of _2 the second, _3
    // the else part and _4 the closing tag.
    p = r; // pin = 1
    r = r && report_error_(b, Condition_Block_1(b, l + 1));
    r = p && report_error_(b, Condition_Block_2(b, l + 1)) && r;
    r = p && report_error_(b, Condition_Block_3(b, l + 1)) && r;
    r = p && Condition_Block_4(b, l + 1) && r;
    exit_section_(b, l, m, CONDITION_BLOCK, r, p, null);
    return r || p;
  }

  // conditionInner*
  private static boolean Condition_Block_1(PsiBuilder b, int l) {
    // conditionInner has no Condition_Block alternative, so a LEFT_BRACKET ends this run and the
    // next head, else or closing tag is left to the steps that follow in Condition_Block.
    if (!recursion_guard_(b, l, "Condition_Block_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!conditionInner(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (Condition_Block_Head conditionInner*)*
  private static boolean Condition_Block_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_2")) return false;
    int c = current_position_(b);
    // Each pass needs a full Condition_Block_Head. For LEFT_BRACKET CONDITION_ELSE RIGHT_BRACKET,
    // Condition_Block_Head_Entity finds no CONDITION_KEYWORD after the bracket and fails without
    // committing, so the loop ends with those tokens left for Condition_Block_3.
    while (true) {
      if (!Condition_Block_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // Condition_Block_Head conditionInner*
  private static boolean Condition_Block_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_2_0")) return false;
    boolean r;
    // The head and its body share one section; since Condition_Block_Head only fails before any
    // token is kept, the rollback on failure leaves the position where the pass began.
    Marker m = enter_section_(b);
    r = Condition_Block_Head(b, l + 1);
    r = r && Condition_Block_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // conditionInner*
  private static boolean Condition_Block_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_2_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!conditionInner(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_2_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (Condition_Block_Else conditionInner*)?
  private static boolean Condition_Block_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_3")) return false;
    // At most one else part is taken; the ignored result makes a block without an else valid, and
    // the else body runs until the next LEFT_BRACKET.
    Condition_Block_3_0(b, l + 1);
    return true;
  }

  // Condition_Block_Else conditionInner*
  private static boolean Condition_Block_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Condition_Block_Else(b, l + 1);
    r = r && Condition_Block_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // conditionInner*
  private static boolean Condition_Block_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_3_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!conditionInner(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_3_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // Condition_Block_End
  // 	    | Condition_Block_Global
  private static boolean Condition_Block_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // End is tried before Global; both begin with LEFT_BRACKET and each is all-or-nothing, so a
    // failed End leaves the bracket for Global. If neither matches, Condition_Block is already
    // pinned and keeps its node with an error.
    r = Condition_Block_End(b, l + 1);
    if (!r) r = Condition_Block_Global(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACKET CONDITION_ELSE RIGHT_BRACKET
  public static boolean Condition_Block_Else(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Else")) return false;
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // With pin 0, consumeTokens needs all three tokens; on a partial match the section's rollback
    // returns any bracket already taken, so the next rule starts from the bracket again.
    r = consumeTokens(b, 0, LEFT_BRACKET, CONDITION_ELSE, RIGHT_BRACKET);
    exit_section_(b, m, CONDITION_BLOCK_ELSE, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACKET CONDITION_END RIGHT_BRACKET
  public static boolean Condition_Block_End(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_End")) return false;
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, LEFT_BRACKET, CONDITION_END, RIGHT_BRACKET);
    exit_section_(b, m, CONDITION_BLOCK_END, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACKET CONDITION_GLOBAL RIGHT_BRACKET
  public static boolean Condition_Block_Global(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Global")) return false;
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Condition_Block_4 accepts this tag as well as the end tag, so it closes a condition block in
    // the same way.
    r = consumeTokens(b, 0, LEFT_BRACKET, CONDITION_GLOBAL, RIGHT_BRACKET);
    exit_section_(b, m, CONDITION_BLOCK_GLOBAL, r);
    return r;
  }

  /* ********************************************************** */
  // Condition_Block_Head_Entity
  // 	    ((CONDITION_HEAD_OPERATORS | CONDITION_HEAD_SEPARATOR)? Condition_Block_Head_Entity)*
  public static boolean Condition_Block_Head(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head")) return false;
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = Condition_Block_Head_Entity(b, l + 1);
    // Pinned after the first entity, so a head never fails once one bracketed condition was read.
    // For entity, CONDITION_HEAD_OPERATORS, entity, CONDITION_HEAD_SEPARATOR, entity, the loop in
    // Condition_Block_Head_1 makes two passes, each taking one joiner and one entity, and all
    // three entities end up in one CONDITION_BLOCK_HEAD.
    p = r; // pin = 1
    r = r && Condition_Block_Head_1(b, l + 1);
    exit_section_(b, l, m, CONDITION_BLOCK_HEAD, r, p, null);
    return r || p;
  }

  // ((CONDITION_HEAD_OPERATORS | CONDITION_HEAD_SEPARATOR)? Condition_Block_Head_Entity)*
  private static boolean Condition_Block_Head_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_1")) return false;
    int c = current_position_(b);
    while (true) {
      // The joiner is optional in each pass, so two entities standing next to each other with
      // nothing between them are also joined into one head.
      if (!Condition_Block_Head_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_Head_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (CONDITION_HEAD_OPERATORS | CONDITION_HEAD_SEPARATOR)? Condition_Block_Head_Entity
  private static boolean Condition_Block_Head_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_1_0")) return false;
    boolean r;
    // A joiner followed by something other than an entity makes the pass fail, and the rollback
    // leaves the joiner token unconsumed, so the loop stops before it.
    Marker m = enter_section_(b);
    r = Condition_Block_Head_1_0_0(b, l + 1);
    r = r && Condition_Block_Head_Entity(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CONDITION_HEAD_OPERATORS | CONDITION_HEAD_SEPARATOR)?
  private static boolean Condition_Block_Head_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_1_0_0")) return false;
    Condition_Block_Head_1_0_0_0(b, l + 1);
    return true;
  }

  // CONDITION_HEAD_OPERATORS | CONDITION_HEAD_SEPARATOR
  private static boolean Condition_Block_Head_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_1_0_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Operators are tried before the separator; the two are distinct token types, so at most one
    // of them can match here.
    r = consumeToken(b, CONDITION_HEAD_OPERATORS);
    if (!r) r = consumeToken(b, CONDITION_HEAD_SEPARATOR);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACKET
  // 	    CONDITION_KEYWORD
  // 	    (KEYWORD_SEPARATOR CONDITION_KEYWORD)*
  // 	    (WHITE_SPACE* SEPARATOR? | SEPARATOR)
  // 	    VALUE
  // 	    VALUE*
  // 	    RIGHT_BRACKET
  public static boolean Condition_Block_Head_Entity(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity")) return false;
    if (!nextTokenIs(b, LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 2 over two tokens, consumeTokens succeeds only when both LEFT_BRACKET and
    // CONDITION_KEYWORD match; for LEFT_BRACKET CONDITION_END the result is false, p stays false
    // and the section gives the bracket back. This keeps else and closing tags out of heads.
    r = consumeTokens(b, 2, LEFT_BRACKET, CONDITION_KEYWORD);
    p = r; // pin = 2
    r = r && report_error_(b, Condition_Block_Head_Entity_2(b, l + 1));
    r = p && report_error_(b, Condition_Block_Head_Entity_3(b, l + 1)) && r;
    // At least one VALUE is required after the keyword part; when it is missing the error is
    // reported here but the node is kept, just as one lacking its RIGHT_BRACKET is.
    r = p && report_error_(b, consumeToken(b, VALUE)) && r;
    r = p && report_error_(b, Condition_Block_Head_Entity_5(b, l + 1)) && r;
    r = p && (consumeToken(b, RIGHT_BRACKET) && r);
    exit_section_(b, l, m, CONDITION_BLOCK_HEAD_ENTITY, r, p, null);
    return r || p;
  }

  // ((KEYWORD_SEPARATOR CONDITION_KEYWORD)*)?
  private static boolean Condition_Block_Head_Entity_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_2")) return false;
    // CONDITION_KEYWORD KEYWORD_SEPARATOR CONDITION_KEYWORD takes one loop pass; a separator not
    // followed by a keyword is returned by the all-or-nothing consumeTokens in
    // Condition_Block_Head_Entity_2_0_0.
    Condition_Block_Head_Entity_2_0(b, l + 1);
    return true;
  }

  // (KEYWORD_SEPARATOR CONDITION_KEYWORD)*
  private static boolean Condition_Block_Head_Entity_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_2_0")) return false;
    int c = current_position_(b);
    while (true) {
      if (!Condition_Block_Head_Entity_2_0_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_Head_Entity_2_0", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // KEYWORD_SEPARATOR CONDITION_KEYWORD
  private static boolean Condition_Block_Head_Entity_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_2_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, KEYWORD_SEPARATOR, CONDITION_KEYWORD);
    exit_section_(b, m, null, r);
    return r;
  }

  // WHITE_SPACE* SEPARATOR?
  // 	    | SEPARATOR
  private static boolean Condition_Block_Head_Entity_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Both parts of the first alternative are optional, so it matches even zero tokens; this step
    // therefore always succeeds, and a keyword may be followed directly by VALUE.
    r = Condition_Block_Head_Entity_3_0(b, l + 1);
    if (!r) r = consumeToken(b, SEPARATOR);
    exit_section_(b, m, null, r);
    return r;
  }

  // WHITE_SPACE* SEPARATOR?
  private static boolean Condition_Block_Head_Entity_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Condition_Block_Head_Entity_3_0_0(b, l + 1);
    r = r && Condition_Block_Head_Entity_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WHITE_SPACE*
  private static boolean Condition_Block_Head_Entity_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_3_0_0")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, WHITE_SPACE)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_Head_Entity_3_0_0", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // SEPARATOR?
  private static boolean Condition_Block_Head_Entity_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_3_0_1")) return false;
    consumeToken(b, SEPARATOR);
    return true;
  }

  // VALUE*
  private static boolean Condition_Block_Head_Entity_5(PsiBuilder b, int l) {
    // Extra VALUE tokens after the required one are gathered here, so VALUE VALUE VALUE before
    // RIGHT_BRACKET gives the required value plus two more from this loop.
    if (!recursion_guard_(b, l, "Condition_Block_Head_Entity_5")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, VALUE)) break;
      if (!empty_element_parsed_guard_(b, "Condition_Block_Head_Entity_5", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_START INCLUDE_TYPOSCRIPT_KEYWORD includeTypoScriptLineInner INCLUDE_TYPOSCRIPT_STOP
  public static boolean Include_TypoScript_Line(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Include_TypoScript_Line")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_START)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 1, consumeTokens counts the pair as matched once INCLUDE_TYPOSCRIPT_START is taken,
    // so p is true even when the keyword is missing and that gap is reported as an error; from the
    // opener on, an INCLUDE_TYPO_SCRIPT_LINE node is always kept.
    r = consumeTokens(b, 1, INCLUDE_TYPOSCRIPT_START, INCLUDE_TYPOSCRIPT_KEYWORD);
    p = r; // pin = 1
    // includeTypoScriptLineInner peeks for its separator first, so a line lacking it fails at once
    // and report_error_ records the error at that token.
    r = r && report_error_(b, includeTypoScriptLineInner(b, l + 1));
    r = p && (consumeToken(b, INCLUDE_TYPOSCRIPT_STOP) && r);
    exit_section_(b, l, m, INCLUDE_TYPO_SCRIPT_LINE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // LEFT_PARENTHESIS
  // 	    CRLF*
  // 	    (MULTI_LINE_VALUE* CRLF)*
  // 	    RIGHT_PARENTHESIS
  public static boolean Multi_Line_Value_Block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Multi_Line_Value_Block")) return false;
    if (!nextTokenIs(b, LEFT_PARENTHESIS)) return false;
    boolean r;
    // No pin, so the block is all-or-nothing. LEFT_PARENTHESIS CRLF MULTI_LINE_VALUE CRLF
    // MULTI_LINE_VALUE MULTI_LINE_VALUE CRLF RIGHT_PARENTHESIS gives one leading CRLF from _1 and
    // two line passes from _2. Without RIGHT_PARENTHESIS everything rolls back,
    // Property_And_Multi_Line_Value_Block fails, and blockInner goes on to Property with the same
    // key.
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PARENTHESIS);
    r = r && Multi_Line_Value_Block_1(b, l + 1);
    r = r && Multi_Line_Value_Block_2(b, l + 1);
    r = r && consumeToken(b, RIGHT_PARENTHESIS);
    exit_section_(b, m, MULTI_LINE_VALUE_BLOCK, r);
    return r;
  }

  // CRLF*
  private static boolean Multi_Line_Value_Block_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Multi_Line_Value_Block_1")) return false;
    // Leading blank lines are taken greedily here, so the first pass of Multi_Line_Value_Block_2
    // starts at the first content token or at the closing parenthesis.
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, CRLF)) break;
      if (!empty_element_parsed_guard_(b, "Multi_Line_Value_Block_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (MULTI_LINE_VALUE* CRLF)*
  private static boolean Multi_Line_Value_Block_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Multi_Line_Value_Block_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!Multi_Line_Value_Block_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "Multi_Line_Value_Block_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // MULTI_LINE_VALUE* CRLF
  private static boolean Multi_Line_Value_Block_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Multi_Line_Value_Block_2_0")) return false;
    boolean r;
    // Every line pass must end with CRLF, and zero values are allowed, so an empty line is a pass
    // with just CRLF. A value run directly before RIGHT_PARENTHESIS makes the pass fail and roll
    // back, so the closing token is then not next and the whole block fails.
    Marker m = enter_section_(b);
    r = Multi_Line_Value_Block_2_0_0(b, l + 1);
    r = r && consumeToken(b, CRLF);
    exit_section_(b, m, null, r);
    return r;
  }

  // MULTI_LINE_VALUE*
  private static boolean Multi_Line_Value_Block_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Multi_Line_Value_Block_2_0_0")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, MULTI_LINE_VALUE)) break;
      if (!empty_element_parsed_guard_(b, "Multi_Line_Value_Block_2_0_0", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // propertyKeywordOrConstant (
  // 	                DELETE_SEPARATOR
  // 	                | propertyFunction
  // 	                | (COPY_SEPARATOR | SEPARATOR COPY_SEPARATOR) KEYWORD_SEPARATOR? propertyKeywordOrConstant
  // 	                | SEPARATOR VALUE*
  // 	            )
  public static boolean Property(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property")) return false;
    boolean r, p;
    // Pinned after the key: once propertyKeywordOrConstant has matched, the method returns true
    // even if no operator follows, keeping a PROPERTY node with an error. Therefore blockInner has
    // to try Property_And_Block and Property_And_Multi_Line_Value_Block first, because after
    // Property takes a key no later alternative is tried.
    Marker m = enter_section_(b, l, _NONE_, "<property>");
    r = propertyKeywordOrConstant(b, l + 1);
    p = r; // pin = 1
    r = r && Property_1(b, l + 1);
    exit_section_(b, l, m, PROPERTY, r, p, null);
    return r || p;
  }

  // DELETE_SEPARATOR
  //     | propertyFunction
  //     | (COPY_SEPARATOR | SEPARATOR COPY_SEPARATOR) KEYWORD_SEPARATOR? propertyKeywordOrConstant
  //     | SEPARATOR VALUE*
  private static boolean Property_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1")) return false;
    boolean r;
    // Property_1_2 must come before Property_1_3: for SEPARATOR COPY_SEPARATOR KEYWORD,
    // Property_1_3 would succeed on SEPARATOR alone with zero VALUE tokens and leave
    // COPY_SEPARATOR unconsumed. The first two alternatives begin with their own tokens,
    // DELETE_SEPARATOR and FUNCTION_SEPARATOR.
    Marker m = enter_section_(b);
    r = consumeToken(b, DELETE_SEPARATOR);
    if (!r) r = propertyFunction(b, l + 1);
    if (!r) r = Property_1_2(b, l + 1);
    if (!r) r = Property_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (COPY_SEPARATOR | SEPARATOR COPY_SEPARATOR) KEYWORD_SEPARATOR? propertyKeywordOrConstant
  private static boolean Property_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // For COPY_SEPARATOR KEYWORD_SEPARATOR KEYWORD, _0 takes the copy operator, _1 the optional
    // separator and propertyKeywordOrConstant the source key; without a source key the whole
    // alternative rolls back and Property_1_3 is tried from the same token.
    r = Property_1_2_0(b, l + 1);
    r = r && Property_1_2_1(b, l + 1);
    r = r && propertyKeywordOrConstant(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COPY_SEPARATOR | SEPARATOR COPY_SEPARATOR
  private static boolean Property_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COPY_SEPARATOR);
    // With pin 0, parseTokens needs both tokens; a SEPARATOR followed by anything else fails here,
    // and the section's rollback returns it for Property_1_3.
    if (!r) r = parseTokens(b, 0, SEPARATOR, COPY_SEPARATOR);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEYWORD_SEPARATOR?
  private static boolean Property_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1_2_1")) return false;
    consumeToken(b, KEYWORD_SEPARATOR);
    return true;
  }

  // SEPARATOR VALUE*
  private static boolean Property_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Zero VALUE tokens are accepted, so a key followed only by SEPARATOR is a complete
    // assignment.
    r = consumeToken(b, SEPARATOR);
    r = r && Property_1_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // VALUE*
  private static boolean Property_1_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_1_3_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, VALUE)) break;
      if (!empty_element_parsed_guard_(b, "Property_1_3_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // propertyKeywordOrConstant Block
  public static boolean Property_And_Block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_And_Block")) return false;
    boolean r;
    // Not pinned, since false goes to exit_section_: if no Block follows the key, the key is given
    // back and blockInner moves to the next alternative with the same tokens. Block commits after
    // LEFT_BRACE CRLF, so from there this rule succeeds even when RIGHT_BRACE is missing.
    Marker m = enter_section_(b, l, _NONE_, "<property and block>");
    r = propertyKeywordOrConstant(b, l + 1);
    r = r && Block(b, l + 1);
    exit_section_(b, l, m, PROPERTY_AND_BLOCK, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // propertyKeywordOrConstant Multi_Line_Value_Block
  public static boolean Property_And_Multi_Line_Value_Block(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Property_And_Multi_Line_Value_Block")) return false;
    boolean r;
    // Rolls back the same way as Property_And_Block; because Multi_Line_Value_Block has no pin, an
    // unclosed parenthesis block makes this whole rule fail.
    Marker m = enter_section_(b, l, _NONE_, "<property and multi line value block>");
    r = propertyKeywordOrConstant(b, l + 1);
    r = r && Multi_Line_Value_Block(b, l + 1);
    exit_section_(b, l, m, PROPERTY_AND_MULTI_LINE_VALUE_BLOCK, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // TYPE_ANNOTATION typeAnnotationKeyword TYPE_ANNOTATION_VALUE
  public static boolean Type_Annotation_Line(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Type_Annotation_Line")) return false;
    if (!nextTokenIs(b, TYPE_ANNOTATION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, TYPE_ANNOTATION);
    r = r && typeAnnotationKeyword(b, l + 1);
    // Pinned after typeAnnotationKeyword: TYPE_ANNOTATION with no key is given back, while a key
    // with no TYPE_ANNOTATION_VALUE still yields a TYPE_ANNOTATION_LINE node with the gap
    // reported. The comment rules try this rule first in each pass, so annotations inside comments
    // get a node of their own.
    p = r; // pin = 2
    r = r && consumeToken(b, TYPE_ANNOTATION_VALUE);
    exit_section_(b, l, m, TYPE_ANNOTATION_LINE, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // item_*
  static boolean TypoScriptFile(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "TypoScriptFile")) return false;
    // Always returns true, also for empty input, and stops at the first token no item_ accepts;
    // the closing exit_section_ in parseLight handles whatever remains.
    int c = current_position_(b);
    while (true) {
      if (!item_(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "TypoScriptFile", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // (Type_Annotation_Line | COMMENT | COMMENT_TEXT | CRLF) (Type_Annotation_Line | COMMENT | COMMENT_TEXT | CRLF)*
  static boolean blockCommentInner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "blockCommentInner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Needs at least one element and then repeats the same set; unlike commentInner it accepts
    // CRLF, so it runs across lines until a token outside its set, such as BLOCK_COMMENT_STOP.
    r = blockCommentInner_0(b, l + 1);
    r = r && blockCommentInner_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Type_Annotation_Line | COMMENT | COMMENT_TEXT | CRLF
  private static boolean blockCommentInner_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "blockCommentInner_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Type_Annotation_Line is tried first because it starts with TYPE_ANNOTATION, which none of
    // the plain comment tokens match; trying it first gives each annotation its own node.
    r = Type_Annotation_Line(b, l + 1);
    if (!r) r = consumeToken(b, COMMENT);
    if (!r) r = consumeToken(b, COMMENT_TEXT);
    if (!r) r = consumeToken(b, CRLF);
    exit_section_(b, m, null, r);
    return r;
  }

  // (Type_Annotation_Line | COMMENT | COMMENT_TEXT | CRLF)*
  private static boolean blockCommentInner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "blockCommentInner_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!blockCommentInner_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "blockCommentInner_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (Type_Annotation_Line | COMMENT | COMMENT_TEXT | CRLF)
  private static boolean blockCommentInner_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "blockCommentInner_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Type_Annotation_Line(b, l + 1);
    if (!r) r = consumeToken(b, COMMENT);
    if (!r) r = consumeToken(b, COMMENT_TEXT);
    if (!r) r = consumeToken(b, CRLF);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CRLF | Property_And_Block | Property_And_Multi_Line_Value_Block | Property | CommentLine | BlockComment
  static boolean blockInner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "blockInner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // CRLF comes first for blank lines, then the two unpinned key rules, then pinned Property,
    // with the comment rules last. For KEYWORD LEFT_PARENTHESIS CRLF, Property_And_Block takes the
    // key, fails because Block needs LEFT_BRACE, rolls back, and
    // Property_And_Multi_Line_Value_Block then matches from the key.
    r = consumeToken(b, CRLF);
    if (!r) r = Property_And_Block(b, l + 1);
    if (!r) r = Property_And_Multi_Line_Value_Block(b, l + 1);
    if (!r) r = Property(b, l + 1);
    if (!r) r = CommentLine(b, l + 1);
    if (!r) r = BlockComment(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (Type_Annotation_Line | COMMENT | COMMENT_TEXT) (Type_Annotation_Line | COMMENT | COMMENT_TEXT)*
  static boolean commentInner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commentInner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // At least one element is required; the loop then takes the same set until a token outside it,
    // such as CRLF, which is what ends a CommentLine at the end of its line.
    r = commentInner_0(b, l + 1);
    r = r && commentInner_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Type_Annotation_Line | COMMENT | COMMENT_TEXT
  private static boolean commentInner_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commentInner_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Type_Annotation_Line(b, l + 1);
    if (!r) r = consumeToken(b, COMMENT);
    if (!r) r = consumeToken(b, COMMENT_TEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  // (Type_Annotation_Line | COMMENT | COMMENT_TEXT)*
  private static boolean commentInner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commentInner_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!commentInner_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "commentInner_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // Type_Annotation_Line | COMMENT | COMMENT_TEXT
  private static boolean commentInner_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commentInner_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = Type_Annotation_Line(b, l + 1);
    if (!r) r = consumeToken(b, COMMENT);
    if (!r) r = consumeToken(b, COMMENT_TEXT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // Include_TypoScript_Line | blockInner
  static boolean conditionInner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "conditionInner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Include lines begin with INCLUDE_TYPOSCRIPT_START, which no blockInner alternative starts
    // with, so trying them first does not take tokens from any other rule. This rule is shared by
    // item_ at file level and by the bodies inside Condition_Block.
    r = Include_TypoScript_Line(b, l + 1);
    if (!r) r = blockInner(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR includeTypoScriptLineOption includeTypoScriptLineOption*
  static boolean includeTypoScriptLineInner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineInner")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, INCLUDE_TYPOSCRIPT_KEYWORD_SEPARATOR);
    // Pinned after the separator: once it is read the rule succeeds even when no option follows,
    // reporting the gap. For separator, option, option, the first option is the required one and
    // the second comes from the loop in includeTypoScriptLineInner_2.
    p = r; // pin = 1
    r = r && report_error_(b, includeTypoScriptLineOption(b, l + 1));
    r = p && includeTypoScriptLineInner_2(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // includeTypoScriptLineOption*
  private static boolean includeTypoScriptLineInner_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineInner_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!includeTypoScriptLineInner_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "includeTypoScriptLineInner_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // includeTypoScriptLineOption
  private static boolean includeTypoScriptLineInner_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineInner_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = includeTypoScriptLineOption(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_OPTION INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR includeTypoScriptLineValue
  static boolean includeTypoScriptLineOption(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineOption")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_OPTION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 1, an option commits once INCLUDE_TYPOSCRIPT_OPTION is read, so a missing option
    // separator or value becomes an error while the tokens read stay inside the include line.
    r = consumeTokens(b, 1, INCLUDE_TYPOSCRIPT_OPTION, INCLUDE_TYPOSCRIPT_OPTION_SEPARATOR);
    p = r; // pin = 1
    r = r && includeTypoScriptLineValue(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_VALUE_KEY (INCLUDE_TYPOSCRIPT_VALUE | includeTypoScriptLineValueDir | includeTypoScriptLineValueFile) INCLUDE_TYPOSCRIPT_VALUE_KEY
  static boolean includeTypoScriptLineValue(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValue")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_VALUE_KEY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // The value is framed by INCLUDE_TYPOSCRIPT_VALUE_KEY on both sides and pinned on the first,
    // so a missing closing key is reported while the content read so far is kept.
    r = consumeToken(b, INCLUDE_TYPOSCRIPT_VALUE_KEY);
    p = r; // pin = 1
    r = r && report_error_(b, includeTypoScriptLineValue_1(b, l + 1));
    r = p && (consumeToken(b, INCLUDE_TYPOSCRIPT_VALUE_KEY) && r);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // INCLUDE_TYPOSCRIPT_VALUE | includeTypoScriptLineValueDir | includeTypoScriptLineValueFile
  private static boolean includeTypoScriptLineValue_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValue_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The plain value is tried first; the directory and file forms begin with their own tokens,
    // INCLUDE_TYPOSCRIPT_DIR and INCLUDE_TYPOSCRIPT_FILE, so at most one of the three can match.
    r = consumeToken(b, INCLUDE_TYPOSCRIPT_VALUE);
    if (!r) r = includeTypoScriptLineValueDir(b, l + 1);
    if (!r) r = includeTypoScriptLineValueFile(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_DIR INCLUDE_TYPOSCRIPT_EXT? INCLUDE_TYPOSCRIPT_VALUE_DIR
  static boolean includeTypoScriptLineValueDir(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValueDir")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_DIR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // INCLUDE_TYPOSCRIPT_DIR INCLUDE_TYPOSCRIPT_EXT INCLUDE_TYPOSCRIPT_VALUE_DIR matches in full,
    // and so does the same sequence without the EXT token; the file form below follows the same
    // shape with its own tokens.
    r = consumeToken(b, INCLUDE_TYPOSCRIPT_DIR);
    p = r; // pin = 1
    r = r && report_error_(b, includeTypoScriptLineValueDir_1(b, l + 1));
    r = p && (consumeToken(b, INCLUDE_TYPOSCRIPT_VALUE_DIR) && r);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // INCLUDE_TYPOSCRIPT_EXT?
  private static boolean includeTypoScriptLineValueDir_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValueDir_1")) return false;
    consumeToken(b, INCLUDE_TYPOSCRIPT_EXT);
    return true;
  }

  /* ********************************************************** */
  // INCLUDE_TYPOSCRIPT_FILE INCLUDE_TYPOSCRIPT_EXT? INCLUDE_TYPOSCRIPT_VALUE_FILE
  static boolean includeTypoScriptLineValueFile(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValueFile")) return false;
    if (!nextTokenIs(b, INCLUDE_TYPOSCRIPT_FILE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, INCLUDE_TYPOSCRIPT_FILE);
    p = r; // pin = 1
    r = r && report_error_(b, includeTypoScriptLineValueFile_1(b, l + 1));
    r = p && (consumeToken(b, INCLUDE_TYPOSCRIPT_VALUE_FILE) && r);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // INCLUDE_TYPOSCRIPT_EXT?
  private static boolean includeTypoScriptLineValueFile_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "includeTypoScriptLineValueFile_1")) return false;
    consumeToken(b, INCLUDE_TYPOSCRIPT_EXT);
    return true;
  }

  /* ********************************************************** */
  // conditionInner | Condition_Block
  static boolean item_(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "item_")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // conditionInner is tried first, so a condition block is considered only when no line rule
    // accepts the current token; the peek inside Condition_Block then requires LEFT_BRACKET.
    r = conditionInner(b, l + 1);
    if (!r) r = Condition_Block(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACE propertyKeyword RIGHT_BRACE
  static boolean propertyConstant(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyConstant")) return false;
    if (!nextTokenIs(b, LEFT_BRACE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // No pin: LEFT_BRACE KEYWORD RIGHT_BRACE matches, while LEFT_BRACE CRLF fails at once and is
    // given back. Block needs CRLF after the brace, so the token after LEFT_BRACE decides whether
    // the brace starts a constant key or a block.
    r = consumeToken(b, LEFT_BRACE);
    r = r && propertyKeyword(b, l + 1);
    r = r && consumeToken(b, RIGHT_BRACE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FUNCTION_SEPARATOR FUNCTION_NAME LEFT_PARENTHESIS
  // 	    (CRLF | (FUNCTION_VALUE (CRLF)* (FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*)*))*
  // 	    RIGHT_PARENTHESIS
  static boolean propertyFunction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction")) return false;
    if (!nextTokenIs(b, FUNCTION_SEPARATOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // With pin 1 the call commits once FUNCTION_SEPARATOR is read, so a missing name or opening
    // parenthesis is reported as an error instead of Property_1 going on to the copy or assignment
    // forms. The null element type makes these tokens children of the surrounding PROPERTY node.
    r = consumeTokens(b, 1, FUNCTION_SEPARATOR, FUNCTION_NAME, LEFT_PARENTHESIS);
    p = r; // pin = 1
    r = r && report_error_(b, propertyFunction_3(b, l + 1));
    r = p && (consumeToken(b, RIGHT_PARENTHESIS) && r);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (CRLF | (FUNCTION_VALUE (CRLF)* (FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*)*))*
  private static boolean propertyFunction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!propertyFunction_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "propertyFunction_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // CRLF | (FUNCTION_VALUE (CRLF)* (FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*)*)
  private static boolean propertyFunction_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, CRLF);
    // Each pass takes either a lone CRLF or a run of values joined by FUNCTION_VALUE_SEPARATOR.
    // Two FUNCTION_VALUE tokens with no separator still parse: the first run ends after the first
    // value and the next pass of propertyFunction_3 starts a new run with the second.
    if (!r) r = propertyFunction_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FUNCTION_VALUE (CRLF)* (FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*)*
  private static boolean propertyFunction_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, FUNCTION_VALUE);
    r = r && propertyFunction_3_0_1_1(b, l + 1);
    r = r && propertyFunction_3_0_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CRLF)*
  private static boolean propertyFunction_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, CRLF)) break;
      if (!empty_element_parsed_guard_(b, "propertyFunction_3_0_1_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*)*
  private static boolean propertyFunction_3_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!propertyFunction_3_0_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "propertyFunction_3_0_1_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // FUNCTION_VALUE_SEPARATOR (CRLF)* FUNCTION_VALUE (CRLF)*
  private static boolean propertyFunction_3_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A separator must be followed by a value, with line breaks allowed around both. For
    // FUNCTION_VALUE_SEPARATOR RIGHT_PARENTHESIS this pass fails and rolls back, so the separator
    // stays next, propertyFunction does not find RIGHT_PARENTHESIS, and it reports the error.
    r = consumeToken(b, FUNCTION_VALUE_SEPARATOR);
    r = r && propertyFunction_3_0_1_2_0_1(b, l + 1);
    r = r && consumeToken(b, FUNCTION_VALUE);
    r = r && propertyFunction_3_0_1_2_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (CRLF)*
  private static boolean propertyFunction_3_0_1_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1_2_0_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, CRLF)) break;
      if (!empty_element_parsed_guard_(b, "propertyFunction_3_0_1_2_0_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // (CRLF)*
  private static boolean propertyFunction_3_0_1_2_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyFunction_3_0_1_2_0_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!consumeToken(b, CRLF)) break;
      if (!empty_element_parsed_guard_(b, "propertyFunction_3_0_1_2_0_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  /* ********************************************************** */
  // (KEYWORD | KEYWORD_VALUE) (
  //     KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)
  //     | KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)?
  // )*
  static boolean propertyKeyword(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword")) return false;
    // A quick peek: the method fails without opening a section unless the next token is KEYWORD or
    // KEYWORD_VALUE.
    if (!nextTokenIs(b, "", KEYWORD, KEYWORD_VALUE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = propertyKeyword_0(b, l + 1);
    r = r && propertyKeyword_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEYWORD | KEYWORD_VALUE
  private static boolean propertyKeyword_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, KEYWORD);
    if (!r) r = consumeToken(b, KEYWORD_VALUE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (
  //     KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)
  //     | KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)?
  // )*
  private static boolean propertyKeyword_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1")) return false;
    int c = current_position_(b);
    while (true) {
      if (!propertyKeyword_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "propertyKeyword_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)
  //     | KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)?
  private static boolean propertyKeyword_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The second alternative is the first with the key made optional, so it only adds a trailing
    // separator. For KEYWORD KEYWORD_SEPARATOR KEYWORD_VALUE KEYWORD_SEPARATOR SEPARATOR, the
    // first pass takes separator and KEYWORD_VALUE; in the second, propertyKeyword_1_0_0 fails on
    // SEPARATOR and rolls back, and propertyKeyword_1_0_1 takes the lone separator, so the key
    // ends before SEPARATOR.
    r = propertyKeyword_1_0_0(b, l + 1);
    if (!r) r = propertyKeyword_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)
  private static boolean propertyKeyword_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, KEYWORD_SEPARATOR);
    r = r && propertyKeyword_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEYWORD | KEYWORD_VALUE
  private static boolean propertyKeyword_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, KEYWORD);
    if (!r) r = consumeToken(b, KEYWORD_VALUE);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEYWORD_SEPARATOR (KEYWORD | KEYWORD_VALUE)?
  private static boolean propertyKeyword_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, KEYWORD_SEPARATOR);
    r = r && propertyKeyword_1_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (KEYWORD | KEYWORD_VALUE)?
  private static boolean propertyKeyword_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0_1_1")) return false;
    propertyKeyword_1_0_1_1_0(b, l + 1);
    return true;
  }

  // KEYWORD | KEYWORD_VALUE
  private static boolean propertyKeyword_1_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeyword_1_0_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, KEYWORD);
    if (!r) r = consumeToken(b, KEYWORD_VALUE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // propertyConstant (KEYWORD_SEPARATOR propertyKeyword)? | propertyKeyword
  static boolean propertyKeywordOrConstant(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeywordOrConstant")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The constant form starts with LEFT_BRACE and propertyKeyword with KEYWORD or KEYWORD_VALUE,
    // so at most one branch can match. For LEFT_BRACE KEYWORD RIGHT_BRACE KEYWORD_SEPARATOR
    // KEYWORD, propertyConstant takes the first three tokens and the optional tail the last two.
    r = propertyKeywordOrConstant_0(b, l + 1);
    if (!r) r = propertyKeyword(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // propertyConstant (KEYWORD_SEPARATOR propertyKeyword)?
  private static boolean propertyKeywordOrConstant_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeywordOrConstant_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = propertyConstant(b, l + 1);
    r = r && propertyKeywordOrConstant_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (KEYWORD_SEPARATOR propertyKeyword)?
  private static boolean propertyKeywordOrConstant_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeywordOrConstant_0_1")) return false;
    propertyKeywordOrConstant_0_1_0(b, l + 1);
    return true;
  }

  // KEYWORD_SEPARATOR propertyKeyword
  private static boolean propertyKeywordOrConstant_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "propertyKeywordOrConstant_0_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A separator after a constant is kept only when a keyword follows; otherwise this section
    // rolls it back and the key ends at the closing brace.
    r = consumeToken(b, KEYWORD_SEPARATOR);
    r = r && propertyKeyword(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // TYPE_ANNOTATION_KEYWORD_SEPARATOR? TYPE_ANNOTATION_KEY_VALUE
  //     (TYPE_ANNOTATION_KEYWORD_SEPARATOR TYPE_ANNOTATION_KEY_VALUE)*
  static boolean typeAnnotationKeyword(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typeAnnotationKeyword")) return false;
    // The peek accepts either the optional leading separator or the first key value.
    // TYPE_ANNOTATION_KEYWORD_SEPARATOR TYPE_ANNOTATION_KEY_VALUE
    // TYPE_ANNOTATION_KEYWORD_SEPARATOR TYPE_ANNOTATION_KEY_VALUE gives the leading separator, the
    // first key and one pass of typeAnnotationKeyword_2.
    if (!nextTokenIs(b, "", TYPE_ANNOTATION_KEYWORD_SEPARATOR, TYPE_ANNOTATION_KEY_VALUE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = typeAnnotationKeyword_0(b, l + 1);
    r = r && consumeToken(b, TYPE_ANNOTATION_KEY_VALUE);
    r = r && typeAnnotationKeyword_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // TYPE_ANNOTATION_KEYWORD_SEPARATOR?
  private static boolean typeAnnotationKeyword_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typeAnnotationKeyword_0")) return false;
    consumeToken(b, TYPE_ANNOTATION_KEYWORD_SEPARATOR);
    return true;
  }

  // (TYPE_ANNOTATION_KEYWORD_SEPARATOR TYPE_ANNOTATION_KEY_VALUE)*
  private static boolean typeAnnotationKeyword_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typeAnnotationKeyword_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!typeAnnotationKeyword_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "typeAnnotationKeyword_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // TYPE_ANNOTATION_KEYWORD_SEPARATOR TYPE_ANNOTATION_KEY_VALUE
  private static boolean typeAnnotationKeyword_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typeAnnotationKeyword_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // With pin 0 the pair is all-or-nothing, so a trailing separator without a key value is left
    // in place and Type_Annotation_Line, already pinned, reports the missing TYPE_ANNOTATION_VALUE
    // at it.
    r = consumeTokens(b, 0, TYPE_ANNOTATION_KEYWORD_SEPARATOR, TYPE_ANNOTATION_KEY_VALUE);
    exit_section_(b, m, null, r);
    return r;
  }

}
