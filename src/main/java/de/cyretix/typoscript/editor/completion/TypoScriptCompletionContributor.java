package de.cyretix.typoscript.editor.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.util.ProcessingContext;

import de.cyretix.typoscript.Constants;
import de.cyretix.typoscript.editor.index.TypoScriptFileIndex;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Registers the completion providers of TypoScript files, each for the token at the caret: keys; copy sources
 * and type annotation keys; types after "=" and in type annotations; condition names; function names after
 * ":="; files and folders of includes.
 */
public class TypoScriptCompletionContributor extends CompletionContributor {
	public TypoScriptCompletionContributor() {
		// Key completion runs on any KEYWORD token, with no check of its parent.
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.KEYWORD), new TypoScriptKeyCompletionProvider());

		// One instance serves both tokens, so keyword values and type annotation keys get the same
		// completions.
		TypoScriptKeyValueCompletionProvider keyValueCompletionProvider = new TypoScriptKeyValueCompletionProvider();
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.KEYWORD_VALUE), keyValueCompletionProvider);
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.TYPE_ANNOTATION_KEY_VALUE), keyValueCompletionProvider);

		// A VALUE token also holds the value of a condition, where types make no sense, so only values of
		// properties get them.
		LookupListProvider typesProvider = new LookupListProvider(
				parameters -> Constants.getTypoScriptReference().getAllTypesAsLookupElements()
		);
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.VALUE).withParent(PlatformPatterns.psiElement(TypoScriptTypes.PROPERTY)), typesProvider);
		// A type annotation value has no condition case, so the token alone is enough here.
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.TYPE_ANNOTATION_VALUE), typesProvider);

		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.CONDITION_KEYWORD), new LookupListProvider(
				parameters -> Constants.getTypoScriptReference().getConditionsAsLookupElements()
		));
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.FUNCTION_NAME), new LookupListProvider(
				parameters -> Constants.getTypoScriptReference().getFunctionNamesAsLookupElements()
		));
		// The index is asked for the project of the caret's element, not
		// Constants.CURRENT_PROJECT, so paths come from the file's own project.
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_FILE), new LookupListProvider(
				parameters -> TypoScriptFileIndex.getFilePathsAsLookupElements(parameters.getPosition().getProject())
		));
		extend(CompletionType.BASIC, PlatformPatterns.psiElement(TypoScriptTypes.INCLUDE_TYPOSCRIPT_VALUE_DIR), new LookupListProvider(
				parameters -> TypoScriptFileIndex.getFileDirsAsLookupElements(parameters.getPosition().getProject())
		));
	}

	/**
	 * Adds all elements of one lookup list; the result set keeps those that start with the typed prefix.
	 */
	protected static class LookupListProvider extends CompletionProvider<CompletionParameters> {
		/**
		 * Called with the parameters of each completion, so a list may depend on the position, as
		 * the file lists do.
		 */
		protected final Function<CompletionParameters, List<LookupElement>> lookupElements;

		/**
		 * @param lookupElements Gives the list for the parameters of a completion.
		 */
		public LookupListProvider(Function<CompletionParameters, List<LookupElement>> lookupElements) {
			this.lookupElements = lookupElements;
		}

		@Override
		protected void addCompletions(@NotNull CompletionParameters completionParameters,
									  ProcessingContext processingContext,
									  @NotNull CompletionResultSet completionResultSet) {
			// The list is built anew on every call; a null list from the function would fail here.
			completionResultSet.addAllElements(this.lookupElements.apply(completionParameters));
		}
	}
}
