// Stand-in for the IntelliJ Platform host: the code style options of one language, with the fields the
// plugin's formatting model builder and the stand-in SpacingBuilder read and write.
package com.intellij.psi.codeStyle;

/**
 * The code style options of one language.
 */
public class CommonCodeStyleSettings {
	/** Whether the formatter keeps the line breaks it finds. */
	public boolean KEEP_LINE_BREAKS = true;
	/** The most blank lines kept in code. */
	public int KEEP_BLANK_LINES_IN_CODE = 2;
	/** The most blank lines kept in declarations. */
	public int KEEP_BLANK_LINES_IN_DECLARATIONS = 2;
	/** The most blank lines kept before a closing brace. */
	public int KEEP_BLANK_LINES_BEFORE_RBRACE = 2;
}
