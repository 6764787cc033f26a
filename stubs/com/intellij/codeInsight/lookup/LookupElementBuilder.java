/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getLookupString() and getTypeText() (null when none) for printing. Each instance keeps its
 * presentation in its user data under the key "presentation", as item text, "#", type text ("null" when
 * none) and ";", so that getUserDataString() reads e.g. {presentation=10#TEXT, from COA;}.
 */
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.util.Key;

/**
 * An immutable lookup item: each with-method returns a new instance.
 */
public final class LookupElementBuilder extends LookupElement {
	/**
	 * The user data key of the presentation.
	 */
	private static final Key<String> PRESENTATION = Key.create("presentation");

	private final String lookupString;
	private final Object object;
	private final String typeText;

	private LookupElementBuilder(String lookupString, Object object, String typeText) {
		this.lookupString = lookupString;
		this.object = object;
		this.typeText = typeText;
		// Only this stub stores the presentation as user data. IntelliJ's builder keeps none
		// there.
		putUserData(PRESENTATION, lookupString + "#" + typeText + ";");
	}

	/**
	 * @param lookupString The text the item inserts; also its object
	 * @return A new item without type text
	 */
	public static LookupElementBuilder create(String lookupString) {
		return new LookupElementBuilder(lookupString, lookupString, null);
	}

	/**
	 * @param typeText The text shown right of the item
	 * @return A copy of this item with the type text
	 */
	public LookupElementBuilder withTypeText(String typeText) {
		return new LookupElementBuilder(lookupString, object, typeText);
	}

	@Override
	public String getLookupString() {
		return lookupString;
	}

	@Override
	public Object getObject() {
		return object;
	}

	/**
	 * @return The type text, or null
	 */
	public String getTypeText() {
		return typeText;
	}
}
