/*
 * Stand-in for the IntelliJ Platform host: the parser, highlighting, brace matching and colour
 * settings views of the IDE, as commands.
 */
package standin;

import com.intellij.lang.BracePair;
import com.intellij.lang.Language;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

/**
 * The commands tree, highlight, braces and colors.
 */
public class SyntaxCommands {
	/**
	 * A token of a highlighting lexer.
	 */
	private record Token(IElementType type, int start, int end) {
	}

	/**
	 * `tree FILE`: the file type, then the PSI tree of the file as PsiManager finds it.
	 */
	public static void tree(Ide ide, String path) {
		PsiFile file = ide.psiFile(path);
		ide.out().println("file type: " + file.getFileType().getName());
		ide.out().print(DebugUtil.psiToString(file, false));
	}

	/**
	 * `highlight FILE`: each token of the registered highlighter's lexer with its colour keys.
	 */
	public static void highlight(Ide ide, String path) {
		PsiFile file = ide.psiFile(path);
		SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(file.getLanguage(), ide.project(), file.getVirtualFile());
		printTokens(ide.out(), highlighter, file.getText());
	}

	/**
	 * `braces FILE`: each token that is a brace of the registered brace matcher's pairs, with the
	 * position of the brace it pairs with by nesting, or unmatched.
	 */
	public static void braces(Ide ide, String path) {
		PsiFile file = ide.psiFile(path);
		String text = file.getText();
		List<PairedBraceMatcher> matchers = ide.extensions("lang.braceMatcher", file.getLanguage());
		if (matchers.isEmpty()) {
			throw new IllegalStateException("No brace matcher for " + file.getLanguage().getID());
		}
		BracePair[] pairs = matchers.get(0).getPairs();
		List<Token> tokens = tokens(SyntaxHighlighterFactory.getSyntaxHighlighter(file.getLanguage(), ide.project(), file.getVirtualFile()), text);
		for (int i = 0; i < tokens.size(); i++) {
			Token token = tokens.get(i);
			boolean left = isBrace(pairs, token.type(), true);
			if (left || isBrace(pairs, token.type(), false)) {
				int partner = partner(pairs, tokens, i, left);
				ide.out().println(Ide.lineColumn(text, token.start()) + " " + token.type() + " \"" + text.substring(token.start(), token.end())
						+ "\" " + (partner < 0 ? "unmatched" : Ide.lineColumn(text, tokens.get(partner).start())));
			}
		}
	}

	/**
	 * `colors`: each registered colour settings page with its attribute descriptors, its demo text
	 * highlighted by its highlighter, and the error elements of the demo text's parse.
	 */
	public static void colors(Ide ide, String argument) {
		PrintStream out = ide.out();
		for (ColorSettingsPage page : ide.<ColorSettingsPage>extensions("colorSettingsPage")) {
			out.println("page: " + page.getDisplayName());
			for (AttributesDescriptor descriptor : page.getAttributeDescriptors()) {
				out.println("attribute: " + descriptor.getDisplayName() + " = " + descriptor.getKey().getExternalName());
			}
			SyntaxHighlighter highlighter = page.getHighlighter();
			// The demo text is lexed with any highlighting tags left in, unlike the IDE's colour
			// settings page, which strips the tags of getAdditionalHighlightingTagToDescriptorMap
			// before it highlights the text.
			printTokens(out, highlighter, page.getDemoText());

			PsiFile demo = PsiFileFactory.getInstance(ide.project()).createFileFromText("demo", language(ide, highlighter), page.getDemoText());
			Collection<PsiErrorElement> errors = PsiTreeUtil.findChildrenOfType(demo, PsiErrorElement.class);
			out.println("parse: " + (errors.isEmpty() ? "no error element" : errors.size() + " error elements"));
			for (PsiErrorElement error : errors) {
				out.println("error " + Ide.lineColumn(page.getDemoText(), error.getTextOffset()) + ": " + error.getErrorDescription());
			}
		}
	}

	/**
	 * @return The language whose registered highlighter factory makes highlighters of the class of
	 * this one
	 */
	private static Language language(Ide ide, SyntaxHighlighter highlighter) {
		for (Language language : Language.getRegisteredLanguages()) {
			for (SyntaxHighlighterFactory factory : ide.<SyntaxHighlighterFactory>extensions("lang.syntaxHighlighterFactory", language)) {
				if (factory.getSyntaxHighlighter(ide.project(), null).getClass() == highlighter.getClass()) {
					return language;
				}
			}
		}
		throw new IllegalStateException("No language has the highlighter " + highlighter.getClass().getName());
	}

	/**
	 * Prints each token of a highlighter's lexer over a text: range, type, text and the external
	 * names of its colour keys.
	 */
	private static void printTokens(PrintStream out, SyntaxHighlighter highlighter, String text) {
		for (Token token : tokens(highlighter, text)) {
			List<String> keys = new ArrayList<>();
			for (TextAttributesKey key : highlighter.getTokenHighlights(token.type())) {
				keys.add(key.getExternalName());
			}
			out.println(new TextRange(token.start(), token.end()) + " " + token.type() + " \""
					+ StringUtil.escapeStringCharacters(text.substring(token.start(), token.end())) + "\" " + keys);
		}
	}

	/**
	 * @return The tokens of a highlighter's lexer over a text
	 */
	private static List<Token> tokens(SyntaxHighlighter highlighter, String text) {
		List<Token> tokens = new ArrayList<>();
		Lexer lexer = highlighter.getHighlightingLexer();
		for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
			tokens.add(new Token(lexer.getTokenType(), lexer.getTokenStart(), lexer.getTokenEnd()));
		}
		return tokens;
	}

	/**
	 * @return Whether a type opens (left) or closes (not left) one of the pairs
	 */
	private static boolean isBrace(BracePair[] pairs, IElementType type, boolean left) {
		for (BracePair pair : pairs) {
			if ((left ? pair.getLeftBraceType() : pair.getRightBraceType()) == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Whether a left and a right type make one of the pairs
	 */
	private static boolean isPair(BracePair[] pairs, IElementType left, IElementType right) {
		for (BracePair pair : pairs) {
			if (pair.getLeftBraceType() == left && pair.getRightBraceType() == right) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks from a brace towards its partner (forward from a left brace, back from a right one),
	 * keeping the braces opened on the way on a stack. A closing brace that does not pair with the
	 * last opened one ends the walk unmatched.
	 *
	 * @return The index of the partner token, or -1 if unmatched
	 */
	private static int partner(BracePair[] pairs, List<Token> tokens, int index, boolean left) {
		Deque<IElementType> open = new ArrayDeque<>();
		open.push(tokens.get(index).type());
		int step = left ? 1 : -1;
		for (int i = index + step; i >= 0 && i < tokens.size(); i += step) {
			IElementType type = tokens.get(i).type();
			if (isBrace(pairs, type, left)) {
				open.push(type);
			} else if (isBrace(pairs, type, !left)) {
				IElementType opened = open.pop();
				if (!(left ? isPair(pairs, opened, type) : isPair(pairs, type, opened))) {
					return -1;
				}
				if (open.isEmpty()) {
					return i;
				}
			}
		}
		return -1;
	}
}
