// Stand-in for the IntelliJ Platform host: the code style settings handed to a formatting model builder,
// holding one set of common options per language.
package com.intellij.psi.codeStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * The code style settings: one CommonCodeStyleSettings per language id.
 */
public class CodeStyleSettings {
	private final Map<String, CommonCodeStyleSettings> commonSettings = new HashMap<>();

	/**
	 * Returns the common options of a language, created on first use, so that every caller asking for the
	 * same language id shares them.
	 *
	 * @param languageId the language id
	 * @return the language's common options
	 */
	public CommonCodeStyleSettings getCommonSettings(String languageId) {
		return commonSettings.computeIfAbsent(languageId, id -> new CommonCodeStyleSettings());
	}
}
