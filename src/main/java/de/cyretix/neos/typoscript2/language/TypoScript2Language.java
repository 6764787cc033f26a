/*
 * Defines the TypoScript2 language as one shared instance registered under the ID
 * "Neos_TypoScript2".
 */
package de.cyretix.neos.typoscript2.language;

import com.intellij.lang.Language;

public class TypoScript2Language extends Language {
	public static final TypoScript2Language INSTANCE = new TypoScript2Language();

	private TypoScript2Language() {
		super("Neos_TypoScript2");
	}
}
