/*
 * Lexer of Neos TypoScript 2, as the rules of TypoScript2Parser read it. A line starts with a
 * key path (KEYWORD, KEYWORD_SEPARATOR), prototype(Namespace:Object), an @meta path, a namespace:
 * or include: line, a brace or a comment. After `=` or `<` comes a value: a namespace path with
 * its object, a prototype, a string, a number, a boolean, an array or a ${...} expression. Every
 * line end is a CRLF token and ends whatever the line had open, except in strings and block
 * comments, which may span lines. Blanks and tabs are white space, anything else unlexable is a
 * bad character. Constructs that return to the state they were opened in (prototype lines,
 * objects, strings, expressions, brackets, multi-line comments) keep that state on a stack.
 */
package de.cyretix.neos.typoscript2.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.io.StringReader;
import java.util.ArrayDeque;

import static de.cyretix.neos.typoscript2.psi.TypoScript2Types.*;

%%

%{
	/**
	 * Offset in the buffer where lexing started; token offsets count from the buffer's start.
	 */
	private int start;

	/**
	 * The states to return to, the innermost open construct's on top.
	 */
	private final ArrayDeque<Integer> states = new ArrayDeque<>();

	/**
	 * Created without input; reset() gives it the text to lex.
	 */
	public TypoScript2Lexer() {
		this(null);
	}

	/**
	 * Lexes buffer from start to end, beginning in initialState with nothing open.
	 */
	public void reset(CharSequence buffer, int start, int end, int initialState) {
		this.start = start;
		states.clear();
		yyreset(new StringReader(buffer.subSequence(start, end).toString()));
		yybegin(initialState);
	}

	public int getTokenStart() {
		return start + (int) yychar;
	}

	public int getTokenEnd() {
		return getTokenStart() + yylength();
	}

	/**
	 * Enters state, coming back to the current one on pop().
	 */
	private void push(int state) {
		states.push(yystate());
		yybegin(state);
	}

	/**
	 * Returns to the state the innermost construct was opened in; a lexer started inside a
	 * construct has nothing to return to and goes to the line start.
	 */
	private void pop() {
		yybegin(states.isEmpty() ? YYINITIAL : states.pop());
	}

	/**
	 * A line end closes everything the line opened.
	 */
	private IElementType lineEnd() {
		states.clear();
		yybegin(YYINITIAL);
		return CRLF;
	}

	/**
	 * Gives the blanks at the end of the match back, so that comment text ends at its last
	 * visible character. The match starts with a visible character.
	 */
	private IElementType trimmed(IElementType type) {
		int length = yylength();
		while (Character.isWhitespace(yycharat(length - 1))) {
			length--;
		}
		yypushback(yylength() - length);
		return type;
	}
%}

%public
%class TypoScript2Lexer
%implements FlexLexer
%function advance
%type IElementType
%unicode
%char

CRLF = \r\n | \r | \n
WHITE_SPACE = [ \t\f]+

// Keys and meta names may hold dashes (attributes.data-id); names in values and expressions may
// not, there a dash is an operator.
KEY = [a-zA-Z0-9_\-]+
NAME = [a-zA-Z0-9_]+
OBJECT_NAME = {NAME} ("." {NAME})*
IDENTIFIER = [a-zA-Z_] [a-zA-Z0-9_]*
NUMBER = [0-9]+ ("." [0-9]+)?
BOOLEAN = [tT][rR][uU][eE] | [fF][aA][lL][sS][eE]
PATH = [^/# \t\f\r\n]+

LINE_TEXT = [^ \t\f\r\n] [^\r\n]*
// Text of a block comment up to its end: a run of stars counts only when no slash follows.
COMMENT_CHAR = [^*\r\n] | "*"+ [^*/\r\n]
COMMENT_BODY = ([^*\r\n \t\f] | "*"+ [^*/\r\n]) {COMMENT_CHAR}*
COMMENT_LINE_BODY = [^*\r\n \t\f] {COMMENT_CHAR}*

// META: the path after @. VALUE: after = or <. OBJECT: the object name after a namespace path's
// colon. PROTOTYPE: inside prototype(...). NAMESPACE, INCLUDE: the rest of those lines.
// EXPRESSION_START: between $ and {. BRACKET: inside [...]. COMMENT: after # or //.
// MULTI_LINE_COMMENT_LINE: at the start of a block comment or of one of its lines, where stars
// are the comment's key; MULTI_LINE_COMMENT: further on in such a line.
%xstate META, VALUE, OBJECT, PROTOTYPE, NAMESPACE, INCLUDE, EXPRESSION_START, EXPRESSION, BRACKET
%xstate SINGLE_QUOTED, DOUBLE_QUOTED, COMMENT, MULTI_LINE_COMMENT, MULTI_LINE_COMMENT_LINE

%%

<YYINITIAL> {
	"namespace:"                { yybegin(NAMESPACE); return NAMESPACE_ID; }
	"include:"                  { yybegin(INCLUDE); return INCLUDE_ID; }
	"prototype" / [ \t\f]* "("  { push(PROTOTYPE); return PROTOTYPE_ID; }
	"@"                         { yybegin(META); return META_ID; }
	{KEY}                       { return KEYWORD; }
	"."                         { return KEYWORD_SEPARATOR; }
	"="                         { yybegin(VALUE); return KEYWORD_VALUE_SEPARATOR; }
	"<"                         { yybegin(VALUE); return KEYWORD_COPY_SIGN; }
	">"                         { return KEYWORD_DELETION_SIGN; }
	"{"                         { return LEFT_BRACE; }
	"}"                         { return RIGHT_BRACE; }
}

<META> {
	{KEY}                       { return META_KEYWORD; }
	"."                         { return META_KEYWORD_SEPARATOR; }
	// The path ends here; what follows is read as after a key.
	[^]                         { yypushback(1); yybegin(YYINITIAL); }
}

<VALUE> {
	"$" / "{"                   { push(EXPRESSION_START); return EXPRESSION_ID; }
	"prototype" / [ \t\f]* "("  { push(PROTOTYPE); return PROTOTYPE_ID; }
	"@"                         { yybegin(META); return META_ID; }
	"-"? {NUMBER}               { return VALUE_NUMBER; }
	{BOOLEAN}                   { return VALUE_BOOLEAN; }
	{NAME}                      { return NAMESPACE_KEYWORD; }
	"."                         { return NAMESPACE_KEYWORD_SEPARATOR; }
	":"                         { push(OBJECT); return NAMESPACE_KEYWORD_OBJECT_SEPARATOR; }
	"["                         { push(BRACKET); return LEFT_BRACKET; }
	"{"                         { yybegin(YYINITIAL); return LEFT_BRACE; }
	"}"                         { yybegin(YYINITIAL); return RIGHT_BRACE; }
}

<OBJECT> {
	{OBJECT_NAME}               { pop(); return OBJECT_KEYWORD; }
	[^]                         { yypushback(1); pop(); }
}

<PROTOTYPE> {
	"("                         { return LEFT_PARENTHESIS; }
	{NAME}                      { return NAMESPACE_KEYWORD; }
	"."                         { return NAMESPACE_KEYWORD_SEPARATOR; }
	":"                         { push(OBJECT); return NAMESPACE_KEYWORD_OBJECT_SEPARATOR; }
	")"                         { pop(); return RIGHT_PARENTHESIS; }
}

<NAMESPACE> {
	{NAME}                      { return NAMESPACE_KEYWORD; }
	"."                         { return NAMESPACE_KEYWORD_SEPARATOR; }
	"="                         { return NAMESPACE_SEPARATOR; }
}

// include: resource://Vendor.Site/Private/Root.ts2 or a relative path; slashes are no comments
// here.
<INCLUDE> {
	"resource:"                 { return RESOURCE_ID; }
	"/"                         { return SLASH; }
	{PATH}                      { return PATH_KEYWORD; }
	"#"                         { yybegin(COMMENT); return COMMENT_KEY; }
}

<EXPRESSION_START> {
	"{"                         { yybegin(EXPRESSION); return EXPRESSION_LEFT_BRACE; }
}

<EXPRESSION> {
	"{"                         { push(EXPRESSION); return EXPRESSION_LEFT_BRACE; }
	"}"                         { pop(); return EXPRESSION_RIGHT_BRACE; }
	"==" | "!=" | "<=" | ">=" | "<" | ">"
	                            { return EXPRESSION_COMPARISON; }
	"&&" | "||" | "and" | "AND" | "or" | "OR"
	                            { return EXPRESSION_BOOLEAN_OPERATOR; }
	"!" | "not"                 { return NEGATOR; }
	"+"                         { return EXPRESSION_PLUS; }
	"-" | "*" | "/" | "%"       { return EXPRESSION_MATHEMATICAL_OPERATOR; }
	"?"                         { return EXPRESSION_CONDITIONAL_OPERATOR_THEN; }
	":"                         { return EXPRESSION_CONDITIONAL_OPERATOR_ELSE; }
	"("                         { return LEFT_PARENTHESIS; }
	")"                         { return RIGHT_PARENTHESIS; }
	","                         { return EXPRESSION_VALUE_SEPARATOR; }
	"."                         { return EXPRESSION_KEYWORD_SEPARATOR; }
	"["                         { push(BRACKET); return LEFT_BRACKET; }
	{NUMBER}                    { return VALUE_NUMBER; }
	{BOOLEAN}                   { return VALUE_BOOLEAN; }
	{IDENTIFIER}                { return EXPRESSION_KEYWORD; }
}

// An array [1, 'a', b.c] or an index [0], [key + 1]: values as after =.
<BRACKET> {
	"["                         { push(BRACKET); return LEFT_BRACKET; }
	"]"                         { pop(); return RIGHT_BRACKET; }
	{NUMBER}                    { return VALUE_NUMBER; }
	{BOOLEAN}                   { return VALUE_BOOLEAN; }
	{NAME}                      { return NAMESPACE_KEYWORD; }
	"."                         { return NAMESPACE_KEYWORD_SEPARATOR; }
	","                         { return VALUE_SEPARATOR; }
	"+" | "-" | "*" | "/" | "%" { return MATHEMATICAL_OPERATOR; }
}

<VALUE, EXPRESSION, BRACKET> {
	"'"                         { push(SINGLE_QUOTED); return VALUE_STRING_QUOTE; }
	\"                          { push(DOUBLE_QUOTED); return VALUE_STRING_QUOTE; }
}

<SINGLE_QUOTED> {
	"'"                         { pop(); return VALUE_STRING_QUOTE; }
	\\ "'"                      { return VALUE_STRING_ESCAPED_QUOTE; }
	([^'\\\r\n] | \\ [^'\r\n])+ { return VALUE_STRING; }
}

<DOUBLE_QUOTED> {
	\"                          { pop(); return VALUE_STRING_QUOTE; }
	\\ \"                       { return VALUE_STRING_ESCAPED_QUOTE; }
	([^\"\\\r\n] | \\ [^\"\r\n])+
	                            { return VALUE_STRING; }
}

<SINGLE_QUOTED, DOUBLE_QUOTED> {
	// A backslash at the end of a line.
	\\                          { return VALUE_STRING; }
	{CRLF}                      { return CRLF; }
}

<YYINITIAL, VALUE, NAMESPACE> {
	"#" | "//"                  { yybegin(COMMENT); return COMMENT_KEY; }
	"/*"                        { push(MULTI_LINE_COMMENT_LINE); return MULTI_LINE_COMMENT_START; }
}

<COMMENT> {
	{LINE_TEXT}                 { return trimmed(COMMENT_TEXT); }
}

<MULTI_LINE_COMMENT, MULTI_LINE_COMMENT_LINE> {
	"*"* "*/"                   { pop(); return MULTI_LINE_COMMENT_END; }
	{CRLF}                      { yybegin(MULTI_LINE_COMMENT_LINE); return CRLF; }
}

<MULTI_LINE_COMMENT_LINE> {
	"*"+                        { yybegin(MULTI_LINE_COMMENT); return COMMENT_KEY; }
	{COMMENT_LINE_BODY}         { yybegin(MULTI_LINE_COMMENT); return trimmed(COMMENT_TEXT); }
}

<MULTI_LINE_COMMENT> {
	{COMMENT_BODY}              { return trimmed(COMMENT_TEXT); }
	// Stars at the end of a line.
	"*"+                        { return COMMENT_TEXT; }
}

<YYINITIAL, VALUE, PROTOTYPE, NAMESPACE, INCLUDE, EXPRESSION_START, EXPRESSION, BRACKET, COMMENT> {
	{CRLF}                      { return lineEnd(); }
}

<YYINITIAL, VALUE, PROTOTYPE, NAMESPACE, INCLUDE, EXPRESSION_START, EXPRESSION, BRACKET, COMMENT, MULTI_LINE_COMMENT, MULTI_LINE_COMMENT_LINE> {
	{WHITE_SPACE}               { return TokenType.WHITE_SPACE; }
	[^]                         { return TokenType.BAD_CHARACTER; }
}
