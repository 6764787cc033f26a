// Stand-in for the IntelliJ Platform host: what a language registers to be formatted.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/**
 * Builds the formatting model of a language's files.
 */
public interface FormattingModelBuilder {
	/**
	 * Creates the formatting model for an element.
	 *
	 * @param element  the element to format
	 * @param settings the code style settings
	 * @return the model
	 */
	FormattingModel createModel(PsiElement element, CodeStyleSettings settings);

	/**
	 * Returns the range whose indent depends on the text at an offset.
	 *
	 * @param file             the file
	 * @param offset           the offset
	 * @param elementAtOffset  the node at the offset
	 * @return the range, or null for none
	 */
	TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset);
}
