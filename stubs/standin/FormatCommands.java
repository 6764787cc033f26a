/*
 * Stand-in for the IntelliJ Platform host: Reformat Code of the IDE, as a command.
 */
package standin;

import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.psi.PsiFile;

import java.util.List;

/**
 * The command format.
 */
public class FormatCommands {
	/**
	 * `format FILE`: the text of the file after Reformat Code with the formatting model builder
	 * registered for its language; the file itself is left as it is.
	 */
	public static void format(Ide ide, String path) {
		PsiFile file = ide.psiFile(path);
		List<FormattingModelBuilder> builders = ide.extensions("lang.formatter", file.getLanguage());
		if (builders.isEmpty()) {
			throw new IllegalStateException("No formatter for " + file.getLanguage().getID());
		}
		ide.out().print(Formatter.format(file, builders.get(0)));
	}
}
