package de.cyretix.typoscript.language;

import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.WildcardFileNameMatcher;

import de.cyretix.neos.typoscript2.language.TypoScript2FileType;
import de.cyretix.typoscript.Constants;

import org.jetbrains.annotations.NotNull;

/**
 * Maps files to the two file types: TypoScript by the default extension and by the names and patterns of
 * Constants.TYPO_SCRIPT_FILE_NAMES (e.g. setup.txt, *?constants.txt), TypoScript 2 by "ts2".
 */
public class TypoScriptFileTypeFactory extends FileTypeFactory {
	@Override
	public void createFileTypes(@NotNull FileTypeConsumer consumer) {
		// By extension, so every file ending in it becomes TypoScript, whatever the rest of its
		// name.
		consumer.consume(TypoScriptFileType.INSTANCE, TypoScriptFileType.INSTANCE.getDefaultExtension());

		for (String fileName : Constants.TYPO_SCRIPT_FILE_NAMES) {
			// A name with * or ? is a pattern, any other name must match exactly.
			if (fileName.contains("*") || fileName.contains("?")) {
				consumer.consume(TypoScriptFileType.INSTANCE, new WildcardFileNameMatcher(fileName));
			} else {
				consumer.consume(TypoScriptFileType.INSTANCE, new ExactFileNameMatcher(fileName));
			}
		}

		// TypoScript 2 is mapped by its extension only, with no file names or patterns.
		consumer.consume(TypoScript2FileType.INSTANCE, TypoScript2FileType.INSTANCE.getDefaultExtension());
	}
}
