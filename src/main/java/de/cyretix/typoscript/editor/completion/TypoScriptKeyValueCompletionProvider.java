package de.cyretix.typoscript.editor.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * This CompletionProvider simply collects all the keys, types, parents, ... and sends it to a utility class to create
 * the LookupElement.
 */
public class TypoScriptKeyValueCompletionProvider extends CompletionProvider<CompletionParameters> {

	/**
	 * Called for each success completion. The Objects are created, Strings are cut etc in a seperated Class.
	 *
	 * @param completionParameters
	 * @param processingContext
	 * @param completionResultSet
	 */
	@Override
	protected void addCompletions(@NotNull CompletionParameters completionParameters,
								  ProcessingContext processingContext,
								  @NotNull CompletionResultSet completionResultSet) {
		PsiFile psiFile = completionParameters.getPosition().getContainingFile();
		Project project = completionParameters.getPosition().getProject();
		ASTNode currentNode = completionParameters.getPosition().getNode();

		// A new completion helper is built on every call, so no state from one completion request
		// carries over to the next.
		TypoScriptCommonKeyCompletion typoScriptCommonKeyCompletion = new TypoScriptCommonKeyCompletion(this, psiFile, project);
		ArrayList<LookupElement> keyLookupElements = typoScriptCommonKeyCompletion.getAllCompletionsForTheCurrentPosition(currentNode);

		// The helper may return null when it finds nothing for this position; in that case the
		// result set is left untouched.
		if (keyLookupElements != null) {
			completionResultSet.addAllElements(keyLookupElements);
		}
	}
}
