package de.cyretix.neos.typoscript2.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import de.cyretix.neos.typoscript2.language.TypoScript2Language;
import de.cyretix.neos.typoscript2.lexer.TypoScript2LexerAdapter;
import de.cyretix.neos.typoscript2.psi.TypoScript2File;
import de.cyretix.neos.typoscript2.psi.TypoScript2Types;

import org.jetbrains.annotations.NotNull;

/**
 * Joins lexer, parser, node types and PSI classes of TypoScript2 for the host.
 */
public class TypoScript2ParserDefinition implements ParserDefinition {
	/**
	 * Blanks and tabs only; line ends are CRLF tokens that the grammar consumes.
	 */
	public static final TokenSet WHITE_SPACES = TokenSet.create(TokenType.WHITE_SPACE);

	/**
	 * The text between the quotes of a string value.
	 */
	public static final TokenSet STRING_LITERALS = TokenSet.create(TypoScript2Types.VALUE_STRING);

	/**
	 * One shared instance, since the host registers every element type when it is constructed; a
	 * second instance would be a different, unequal type.
	 */
	public static final IFileElementType FILE = new IFileElementType(TypoScript2Language.INSTANCE);

	@NotNull
	@Override
	public Lexer createLexer(Project project) {
		// A new lexer on every call, because a lexer holds its scan state and cannot be shared
		// between callers.
		return new TypoScript2LexerAdapter();
	}

	@Override
	public PsiParser createParser(Project project) {
		return new TypoScript2Parser();
	}

	@Override
	public IFileElementType getFileNodeType() {
		return FILE;
	}

	@NotNull
	@Override
	public TokenSet getWhitespaceTokens() {
		// Tokens in this set are skipped by the builder, so CRLF must stay out of it for the
		// grammar to see line ends.
		return WHITE_SPACES;
	}

	/**
	 * Empty: the grammar consumes COMMENT_KEY, COMMENT_TEXT and the multi-line comment tokens
	 * itself, which it could not if the builder skipped them as comments.
	 */
	@NotNull
	@Override
	public TokenSet getCommentTokens() {
		return TokenSet.EMPTY;
	}

	@NotNull
	@Override
	public TokenSet getStringLiteralElements() {
		return STRING_LITERALS;
	}

	@NotNull
	@Override
	public PsiElement createElement(ASTNode node) {
		// The factory chooses the PSI class from the node's element type, so each composite type
		// needs a matching case there.
		return TypoScript2Types.Factory.createElement(node);
	}

	@Override
	public PsiFile createFile(FileViewProvider viewProvider) {
		// This is the root element that the parsed tree hangs under.
		return new TypoScript2File(viewProvider);
	}
}
