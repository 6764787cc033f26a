/*
 * Supplies the editor with the syntax highlighter for TypoScript files.
 */
package de.cyretix.typoscript.editor.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the editor the highlighter of TypoScript files.
 */
public class TypoScriptSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
	@NotNull
	@Override
	public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
		// Each request gets a new highlighter, and the project and file go unused, so every
		// TypoScript file is highlighted the same way.
		return new TypoScriptSyntaxHighlighter();
	}
}
