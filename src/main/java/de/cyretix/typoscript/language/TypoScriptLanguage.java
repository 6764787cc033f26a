/*
 * Defines one shared language instance with id TYPO3_TypoScript; the constructor is private.
 */
package de.cyretix.typoscript.language;

import com.intellij.lang.Language;

public class TypoScriptLanguage extends Language {

	public static final TypoScriptLanguage INSTANCE = new TypoScriptLanguage();

	private TypoScriptLanguage() {
		super("TYPO3_TypoScript");
	}

}
