package de.cyretix.neos.typoscript2.editor.spellchecker;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.Splitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;
import com.intellij.util.Consumer;

import de.cyretix.neos.typoscript2.psi.TypoScript2Types;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Spell checking is offered only for comment text; every other element type gets the empty
 * tokenizer, so keys, values and paths are never flagged.
 */
public class TypoScript2SpellChecker extends SpellcheckingStrategy {
	/**
	 * A word of comment text: letters, with inner apostrophes as in "don't".
	 */
	private static final Pattern WORD = Pattern.compile("\\p{L}+('\\p{L}+)*");

	@NotNull
	@Override
	public Tokenizer getTokenizer(PsiElement element) {

		if (element.getNode().getElementType() == TypoScript2Types.COMMENT_TEXT) {
			return new Tokenizer() {
				@Override
				public void tokenize(@NotNull PsiElement element, TokenConsumer consumer) {
					// The splitter cuts the comment text into words, and each word reaches the
					// consumer as a range of its own.
					consumer.consumeToken(element, false, new Splitter() {
						@Override
						public void split(@Nullable String text, @NotNull TextRange range, Consumer<TextRange> consumer) {
							Matcher word = WORD.matcher(range.substring(text));
							while (word.find()) {
								consumer.consume(new TextRange(range.getStartOffset() + word.start(), range.getStartOffset() + word.end()));
							}
						}
					});
				}
			};
		}
		// Returned for anything that is not comment text so that nothing else is checked.
		return EMPTY_TOKENIZER;
	}
}
