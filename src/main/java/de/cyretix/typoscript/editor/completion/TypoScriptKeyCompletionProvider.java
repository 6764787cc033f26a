/*
 * Feeds key completions to the editor. For the caret position it builds a helper bound to the
 * current file and project, asks it for every suggestion at that node, and adds them all to the
 * result set.
 */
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
 * TypoScriptKeyCompletionProvider
 */
public class TypoScriptKeyCompletionProvider extends CompletionProvider<CompletionParameters> {
	/**
	 * addCompletions
	 *
	 * @param completionParameters  CompletionParameters
	 * @param processingContext     ProcessingContext
	 * @param completionResultSet   CompletionResultSet
	 */
	@Override
	protected void addCompletions(@NotNull CompletionParameters completionParameters,
								  ProcessingContext processingContext,
								  @NotNull CompletionResultSet completionResultSet) {
		// Create a file tree object to lookup the context from
		PsiFile psiFile = completionParameters.getPosition().getContainingFile();
		Project project = completionParameters.getPosition().getProject();
		// The position's AST node is the anchor from which the helper reaches its parent to derive
		// the key path.
		ASTNode currentNode = completionParameters.getPosition().getNode();

		// A fresh helper is built for each request, and passing this provider makes the helper
		// compute a key path rather than a key-value path.
		TypoScriptCommonKeyCompletion typoScriptCommonKeyCompletion = new TypoScriptCommonKeyCompletion(this, psiFile, project);
		ArrayList<LookupElement> allCompletionsForTheCurrentPosition = typoScriptCommonKeyCompletion
				.getAllCompletionsForTheCurrentPosition(currentNode);

		if (allCompletionsForTheCurrentPosition != null) {
			completionResultSet.addAllElements(allCompletionsForTheCurrentPosition);
		}
	}
}
