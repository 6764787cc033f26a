/*
 * Stand-in for the IntelliJ Platform host: basic completion and quick documentation of the IDE, as
 * commands.
 */
package standin;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.List;

/**
 * The commands complete and doc.
 */
public class CompletionCommands {
	/** What the host puts at the caret in the copy of the file that completion runs on. */
	private static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";

	/**
	 * `complete FILE:L:C`: each item of basic completion at the caret, its lookup string and, in
	 * brackets, its type text.
	 */
	public static void complete(Ide ide, String argument) {
		for (LookupElement item : items(ide, ide.position(argument))) {
			ide.out().println(label(item));
		}
	}

	/**
	 * @return The lookup string of an item and, in brackets, its type text if it has one
	 */
	private static String label(LookupElement item) {
		String typeText = ((LookupElementBuilder) item).getTypeText();
		return item.getLookupString() + (typeText == null || typeText.isEmpty() ? "" : " [" + typeText + "]");
	}

	/**
	 * `doc FILE:L:C [ITEM]`: the quick documentation at the caret; with ITEM the one shown for that
	 * item of the completion list at the caret while it is selected. ITEM is a line that `complete`
	 * prints, or a lookup string for the first item that has it.
	 */
	public static void doc(Ide ide, String argument) {
		String[] words = argument.split(" ", 2);
		Ide.Position position = ide.position(words[0]);
		PsiFile file = position.file();
		PsiElement element = file.findElementAt(position.offset());
		// Only the first documentation provider for the language is asked, and having none throws;
		// the IDE combines all providers registered for the language.
		DocumentationProvider provider = ide.<DocumentationProvider>extensions("lang.documentationProvider", file.getLanguage()).get(0);

		String documentation;
		if (words.length == 1) {
			// The editor argument is always null here, while the IDE passes the editor of the
			// file.
			PsiElement target = provider.getCustomDocumentationElement(null, file, element);
			documentation = provider.generateDoc(target != null ? target : element, element);
		} else {
			LookupElement item = items(ide, position).stream()
					.filter(candidate -> label(candidate).equals(words[1]) || candidate.getLookupString().equals(words[1])).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("No completion item " + words[1]));
			IdeLookupManager lookupManager = (IdeLookupManager) LookupManager.getInstance(ide.project());
			lookupManager.setActiveLookup(() -> item);
			try {
				documentation = provider.generateDoc(
						provider.getDocumentationElementForLookupItem(PsiManager.getInstance(ide.project()), item.getObject(), element), element);
			} finally {
				lookupManager.setActiveLookup(null);
			}
		}
		ide.out().println(documentation == null ? "no documentation" : documentation);
	}

	/**
	 * Runs the registered completion contributors of the file's language on the element at the caret
	 * in a copy of the file with the dummy identifier at the caret, whose original file is the file.
	 *
	 * @return The items that start with the prefix typed before the caret
	 */
	private static List<LookupElement> items(Ide ide, Ide.Position position) {
		PsiFile file = position.file();
		int offset = position.offset();
		String text = file.getText();
		PsiFile copy = PsiFileFactory.getInstance(ide.project()).createFileFromText(file.getName(), file.getLanguage(),
				text.substring(0, offset) + DUMMY_IDENTIFIER + text.substring(offset));
		((PsiFileImpl) copy).setOriginalFile(file);

		PsiElement element = copy.findElementAt(offset);
		String prefix = copy.getText().substring(element.getTextRange().getStartOffset(), offset);
		CompletionParameters parameters = new CompletionParameters(element, file, CompletionType.BASIC, offset);
		CompletionResultSet result = new CompletionResultSet(prefix);
		for (CompletionContributor contributor : ide.<CompletionContributor>extensions("completion.contributor", file.getLanguage())) {
			contributor.fillCompletionVariants(parameters, result);
		}
		return result.getItems();
	}
}
