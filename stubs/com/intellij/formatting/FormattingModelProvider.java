// Stand-in for the IntelliJ Platform host: creates the formatting model of a PSI file around the root
// block a FormattingModelBuilder made.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/**
 * Creates formatting models.
 */
public class FormattingModelProvider {
	/**
	 * Creates the model of a file: the root block over the file's text.
	 *
	 * @param file      the file
	 * @param rootBlock the block covering the file
	 * @param settings  the code style settings the blocks were made with
	 * @return the model
	 */
	public static FormattingModel createFormattingModelForPsiFile(PsiFile file, Block rootBlock, CodeStyleSettings settings) {
		CharSequence text = file.getViewProvider().getContents();
		return new FormattingModel() {
			@Override
			public Block getRootBlock() {
				return rootBlock;
			}

			@Override
			public CharSequence getText() {
				return text;
			}
		};
	}
}
