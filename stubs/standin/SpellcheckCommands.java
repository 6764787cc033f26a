/*
 * Stand-in for the IntelliJ Platform host: the spellchecker's pass over a file, as a command.
 */
package standin;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;

import java.util.List;

/**
 * The command spellcheck.
 */
public class SpellcheckCommands {
	/**
	 * `spellcheck FILE`: asks the language's registered spellchecking strategy for the tokenizer of
	 * each element of the file, leaves included, and prints each range the tokenizers hand to the
	 * spellchecker: its start as LINE:COL and its text.
	 */
	public static void spellcheck(Ide ide, String path) {
		PsiFile file = ide.psiFile(path);
		List<SpellcheckingStrategy> strategies = ide.extensions("spellchecker.support", file.getLanguage());
		if (strategies.isEmpty()) {
			throw new IllegalStateException("No spellchecker for " + file.getLanguage().getID());
		}
		SpellcheckingStrategy strategy = strategies.get(0);
		TokenConsumer consumer = new TokenConsumer();
		file.accept(new PsiRecursiveElementWalkingVisitor() {
			@Override
			public void visitElement(PsiElement element) {
				strategy.getTokenizer(element).tokenize(element, consumer);
				super.visitElement(element);
			}
		});
		String text = file.getText();
		for (TextRange range : consumer.getRanges()) {
			ide.out().println(Ide.lineColumn(text, range.getStartOffset()) + " \""
					+ StringUtil.escapeStringCharacters(range.substring(text)) + "\"");
		}
	}
}
