// Stand-in for the IntelliJ Platform host: the base of formatting blocks built over AST nodes.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

import java.util.List;

/**
 * A formatting block over an AST node, whose sub-blocks are built once, on first request.
 */
public abstract class AbstractBlock implements Block {
	protected final ASTNode myNode;
	protected final Wrap myWrap;
	protected final Alignment myAlignment;
	private List<Block> mySubBlocks;

	protected AbstractBlock(ASTNode node, Wrap wrap, Alignment alignment) {
		myNode = node;
		myWrap = wrap;
		myAlignment = alignment;
	}

	/**
	 * Builds the sub-blocks of this block.
	 *
	 * @return the sub-blocks in document order
	 */
	protected abstract List<Block> buildChildren();

	@Override
	public List<Block> getSubBlocks() {
		if (mySubBlocks == null) {
			mySubBlocks = buildChildren();
		}
		return mySubBlocks;
	}

	@Override
	public TextRange getTextRange() {
		return myNode.getTextRange();
	}

	/**
	 * @return the node the block covers
	 */
	public ASTNode getNode() {
		return myNode;
	}

	@Override
	public Wrap getWrap() {
		return myWrap;
	}

	@Override
	public Alignment getAlignment() {
		return myAlignment;
	}
}
