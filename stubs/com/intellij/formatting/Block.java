// Stand-in for the IntelliJ Platform host: a block of the formatting model, with what the plugin's
// blocks and the stand-in formatter use.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.List;

/**
 * A block of the formatting model: a range of the document with its sub-blocks and layout.
 */
public interface Block {
	/**
	 * @return the range of the document the block covers
	 */
	TextRange getTextRange();

	/**
	 * @return the blocks inside this one, in document order
	 */
	List<Block> getSubBlocks();

	/**
	 * @return how the block may be wrapped, or null
	 */
	Wrap getWrap();

	/**
	 * @return the indent of the block relative to its parent
	 */
	Indent getIndent();

	/**
	 * @return the alignment of the block, or null
	 */
	Alignment getAlignment();

	/**
	 * Returns the white space wanted between two adjacent sub-blocks.
	 *
	 * @param child1 the left sub-block
	 * @param child2 the right sub-block
	 * @return the spacing, or null to leave the white space as it is
	 */
	Spacing getSpacing(Block child1, Block child2);

	/**
	 * @return whether the block has no sub-blocks
	 */
	boolean isLeaf();
}
