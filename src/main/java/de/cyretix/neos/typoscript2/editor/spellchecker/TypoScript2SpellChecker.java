package de.cyretix.neos.typoscript2.editor.spellchecker;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.Splitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;
import com.intellij.util.Consumer;

import de.cyretix.neos.typoscript2.psi.TypoScript2Types;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Spell checking is offered only for comment text; every other element type gets the empty
 * tokenizer, so keys, values and paths are never flagged.
 */
public class TypoScript2SpellChecker extends SpellcheckingStrategy {
	@NotNull
	@Override
	public Tokenizer getTokenizer(PsiElement element) {

		if (element.getNode().getElementType() == TypoScript2Types.COMMENT_TEXT) {
			final Tokenizer textTokenizer = new Tokenizer() {
				@Override
				public void tokenize(@NotNull PsiElement element, TokenConsumer consumer) {
					// The splitter hands the whole range on unchanged, so the comment text reaches
					// the consumer as one range without being cut into words here.
					consumer.consumeToken(element, false, new Splitter() {
						@Override
						public void split(@Nullable String text, @NotNull TextRange range, Consumer<TextRange> consumer) {
							consumer.consume(range);
						}
					});
				}
			};
			return textTokenizer;
		}
		// Returned for anything that is not comment text so that nothing else is checked.
		return EMPTY_TOKENIZER;
	}
}
