// Stand-in for the IntelliJ Platform host: the formatting model a FormattingModelBuilder creates, the
// block tree over the text of a file.
package com.intellij.formatting;

/**
 * The block tree over the text of a file.
 */
public interface FormattingModel {
	/**
	 * @return the block covering the whole file
	 */
	Block getRootBlock();

	/**
	 * @return the text the blocks' ranges refer to
	 */
	CharSequence getText();
}
