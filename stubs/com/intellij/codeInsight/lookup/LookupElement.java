/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: getLookupString() and getObject() (the object handed to
 * DocumentationProvider.getDocumentationElementForLookupItem); the user data come from UserDataHolderBase.
 */
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.util.UserDataHolderBase;

/**
 * An item of the completion list.
 */
public abstract class LookupElement extends UserDataHolderBase {
	/**
	 * @return The text the item inserts and is matched by
	 */
	public abstract String getLookupString();

	/**
	 * @return The object the item stands for; the item itself unless a subclass knows better
	 */
	public Object getObject() {
		return this;
	}
}
