/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: new CompletionResultSet(prefix) with the text typed before the caret, then getItems() after the
 * providers ran.
 */
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the lookup items of a completion that start with the typed prefix.
 */
public class CompletionResultSet {
	private final String prefix;
	private final List<LookupElement> items = new ArrayList<>();

	/**
	 * @param prefix The text typed before the caret that items must start with
	 */
	public CompletionResultSet(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Keeps the element when its lookup string starts with the prefix.
	 *
	 * @param element The lookup element
	 */
	public void addElement(LookupElement element) {
		// This is a case-sensitive startsWith. IntelliJ's prefix matcher also accepts camel-hump
		// matches.
		if (element.getLookupString().startsWith(prefix)) {
			items.add(element);
		}
	}

	/**
	 * Adds each element as addElement does.
	 *
	 * @param elements The lookup elements
	 */
	public void addAllElements(Iterable<? extends LookupElement> elements) {
		for (LookupElement element : elements) {
			addElement(element);
		}
	}

	/**
	 * @return The kept items, in the order they were added
	 */
	public List<LookupElement> getItems() {
		return items;
	}
}
