/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: the stand-in IDE's lookup implements it.
 */
package com.intellij.codeInsight.lookup;

/**
 * An open completion list.
 */
public interface LookupEx {
	/**
	 * @return The selected item, or null
	 */
	LookupElement getCurrentItem();
}
