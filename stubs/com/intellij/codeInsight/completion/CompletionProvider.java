/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: addCompletionVariants(parameters, context, result) runs the provider.
 */
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

/**
 * Adds the variants for one registered place to a result set.
 *
 * @param <V> The parameters type
 */
public abstract class CompletionProvider<V extends CompletionParameters> {
	/**
	 * Adds the variants of this provider.
	 *
	 * @param parameters The completion parameters
	 * @param context    The context the place pattern filled while matching
	 * @param result     The result set to add to
	 */
	protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);

	/**
	 * Runs the provider; called by the contributor.
	 *
	 * @param parameters The completion parameters
	 * @param context    The context the place pattern filled while matching
	 * @param result     The result set to add to
	 */
	public final void addCompletionVariants(V parameters, ProcessingContext context, CompletionResultSet result) {
		addCompletions(parameters, context, result);
	}
}
