/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: create the contributor, build CompletionParameters and a CompletionResultSet with the typed
 * prefix, call fillCompletionVariants(parameters, result), then read result.getItems().
 */
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a completion contributor: the subclass registers providers for places in its constructor, the host
 * asks it for the variants at a position.
 */
public abstract class CompletionContributor {
	/**
	 * The registered providers, in the order of registration.
	 */
	private final List<Registration> registrations = new ArrayList<>();

	/**
	 * Registers a provider that runs for completions of the given type whose position matches the pattern.
	 *
	 * @param type     The completion type the provider answers
	 * @param place    The pattern the element at the caret must match
	 * @param provider The provider that adds the variants
	 */
	public void extend(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
		registrations.add(new Registration(type, place, provider));
	}

	/**
	 * Runs each registered provider of the parameters' completion type whose pattern accepts the position.
	 *
	 * @param parameters The completion parameters
	 * @param result     The result set the providers add to
	 */
	public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
		for (Registration registration : registrations) {
			ProcessingContext context = new ProcessingContext();

			// Here a null type matches no completion. In IntelliJ, a null type registers the
			// provider for every type.
			if (registration.type == parameters.getCompletionType() && registration.place.accepts(parameters.getPosition(), context)) {
				registration.provider.addCompletionVariants(parameters, context, result);
			}
		}
	}

	/**
	 * One call of extend.
	 */
	private static class Registration {
		private final CompletionType type;
		private final ElementPattern<? extends PsiElement> place;
		private final CompletionProvider<CompletionParameters> provider;

		private Registration(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
			this.type = type;
			this.place = place;
			this.provider = provider;
		}
	}
}
