package de.cyretix.typoscript.parser;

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

import de.cyretix.typoscript.language.TypoScriptLanguage;
import de.cyretix.typoscript.lexer.TypoScriptLexerAdapter;
import de.cyretix.typoscript.psi.TypoScriptFile;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import org.jetbrains.annotations.NotNull;

/**
 * Joins lexer, parser, node types and PSI classes of TypoScript for the host.
 */
public class TypoScriptParserDefinition implements ParserDefinition {
	/**
	 * Blanks and tabs only; line ends are CRLF tokens that the grammar consumes.
	 */
	public static final TokenSet WHITE_SPACES = TokenSet.create(TokenType.WHITE_SPACE);

	/**
	 * One shared file node type for every TypoScript file.
	 */
	public static final IFileElementType FILE = new IFileElementType(TypoScriptLanguage.INSTANCE);

	@NotNull
	@Override
	public Lexer createLexer(Project project) {
		return new TypoScriptLexerAdapter();
	}

	@Override
	public PsiParser createParser(Project project) {
		return new TypoScriptParser();
	}

	@Override
	public IFileElementType getFileNodeType() {
		return FILE;
	}

	@NotNull
	@Override
	public TokenSet getWhitespaceTokens() {
		// CRLF is not in this set, so line ends reach the grammar; the formatter counts them as
		// white space on its own.
		return WHITE_SPACES;
	}

	/**
	 * Empty: the grammar's CommentLine and BlockComment rules consume the comment tokens
	 * themselves, which they could not if the builder skipped them as comments.
	 */
	@NotNull
	@Override
	public TokenSet getCommentTokens() {
		return TokenSet.EMPTY;
	}

	@NotNull
	@Override
	public TokenSet getStringLiteralElements() {
		return TokenSet.EMPTY;
	}

	@NotNull
	@Override
	public PsiElement createElement(ASTNode node) {
		// Every composite node goes through Factory, which throws for a type it has no branch for.
		return TypoScriptTypes.Factory.createElement(node);
	}

	@Override
	public PsiFile createFile(FileViewProvider viewProvider) {
		// A new PSI file for each view provider.
		return new TypoScriptFile(viewProvider);
	}
}
