package de.cyretix.typoscript.editor.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import de.cyretix.typoscript.psi.TypoScriptTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * The formatting block of a TypoScript node.
 */
public class TypoScriptBlock extends AbstractBlock {
	/**
	 * Child nodes that get no block. Line ends are CRLF tokens that the grammar consumes, but for the
	 * formatter they are white space, so that the spacing rules see the statements on both sides of a
	 * line end as neighbours and can set the line breaks and blank lines between them.
	 */
	private static final TokenSet WHITE_SPACES = TokenSet.create(
			TokenType.WHITE_SPACE,
			TypoScriptTypes.CRLF
	);

	private final CodeStyleSettings settings;
	private final SpacingBuilder spacingBuilder;

	public TypoScriptBlock(ASTNode node, Wrap wrap, Alignment alignment, CodeStyleSettings settings, SpacingBuilder spacingBuilder) {
		super(node, wrap, alignment);
		this.settings = settings;
		this.spacingBuilder = spacingBuilder;
	}

	/**
	 * Builds a block for each child node that is not white space.
	 *
	 * @return the sub-blocks
	 */
	@Override
	protected List<Block> buildChildren() {
		List<Block> blocks = new ArrayList<>();
		for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
			if (!WHITE_SPACES.contains(child.getElementType())) {
				// Children get no wrap or alignment, but they share the settings and spacing
				// builder, so one set of rules covers the whole tree.
				blocks.add(new TypoScriptBlock(child, null, null, settings, spacingBuilder));
			}
		}
		return blocks;
	}

	/**
	 * The content of a { } block is indented one level; the braces and everything else are not.
	 *
	 * @return the indent relative to the parent block
	 */
	@Override
	public Indent getIndent() {
		ASTNode parent = myNode.getTreeParent();
		IElementType type = myNode.getElementType();
		// Only direct children of a BLOCK node indent, and the indent is relative to the parent,
		// so each nested block adds one level.
		if (parent != null && parent.getElementType() == TypoScriptTypes.BLOCK
				&& type != TypoScriptTypes.LEFT_BRACE && type != TypoScriptTypes.RIGHT_BRACE) {
			return Indent.getNormalIndent();
		}
		return Indent.getNoneIndent();
	}

	@Override
	public Spacing getSpacing(Block child1, Block child2) {
		// The builder's rules alone decide the spacing between two sibling blocks.
		return spacingBuilder.getSpacing(this, child1, child2);
	}

	@Override
	public boolean isLeaf() {
		// A node without children is a leaf, so the formatter asks it for no sub-blocks.
		return myNode.getFirstChildNode() == null;
	}
}
