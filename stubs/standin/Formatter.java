// Stand-in for the IntelliJ Platform host, part of the stand-in IDE: what Reformat Code does with a language's formatting model.
package standin;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Spacing;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Reformats a file with a formatting model: the white space between each two leaf blocks is rewritten
 * as the spacing between them says, and a line's indent is the sum of the indents of the blocks that
 * enclose its first leaf, 4 spaces a level.
 */
public class Formatter {
	/**
	 * A level is always 4 spaces, whatever the code style says; the IDE takes the indent size from
	 * the settings.
	 */
	private static final String INDENT = "    ";

	/**
	 * Formats a file.
	 *
	 * @param file    the file, left unchanged
	 * @param builder the language's formatting model builder
	 * @return the formatted text
	 */
	public static String format(PsiFile file, FormattingModelBuilder builder) {
		// Fresh default settings are used in place of the project's code style.
		FormattingModel model = builder.createModel(file, new CodeStyleSettings());
		List<Leaf> leaves = new ArrayList<>();
		collect(model.getRootBlock(), 0, null, leaves);
		CharSequence text = model.getText();
		StringBuilder result = new StringBuilder();
		int end = 0;
		for (Leaf leaf : leaves) {
			TextRange range = leaf.block.getTextRange();
			result.append(whiteSpace(text.subSequence(end, range.getStartOffset()), leaf.spacing, leaf.indent));
			result.append(text, range.getStartOffset(), range.getEndOffset());
			end = range.getEndOffset();
		}
		result.append(text, end, text.length());
		return result.toString();
	}

	/**
	 * Collects the leaf blocks in document order, each with the spacing before it (from the lowest block
	 * in which it starts a sub-block other than the first) and its indent level.
	 */
	private static void collect(Block block, int parentIndent, Spacing spacing, List<Leaf> leaves) {
		int indent = parentIndent + block.getIndent().getUnits();
		if (block.isLeaf()) {
			// An empty leaf, such as an error element that only marks a position, has no white space of its own.
			if (!block.getTextRange().isEmpty()) {
				leaves.add(new Leaf(block, spacing, indent));
			}
			return;
		}
		List<Block> subBlocks = block.getSubBlocks();
		for (int i = 0; i < subBlocks.size(); i++) {
			Spacing before = i == 0 ? spacing : block.getSpacing(subBlocks.get(i - 1), subBlocks.get(i));
			collect(subBlocks.get(i), indent, before, leaves);
		}
	}

	/**
	 * Rewrites the white space before a leaf. Without a spacing it stays as it is. Otherwise the line
	 * breaks there are kept if the spacing keeps line breaks, at most keepBlankLines + 1 of them, and at
	 * least minLineFeeds are put; with line breaks the indent follows, without them minSpaces to maxSpaces
	 * spaces.
	 */
	private static CharSequence whiteSpace(CharSequence space, Spacing spacing, int indent) {
		if (spacing == null) {
			return space;
		}
		int lineFeeds = (int) space.chars().filter(c -> c == '\n').count();
		lineFeeds = spacing.shouldKeepLineBreaks() ? Math.min(lineFeeds, spacing.getKeepBlankLines() + 1) : 0;
		lineFeeds = Math.max(lineFeeds, spacing.getMinLineFeeds());
		if (lineFeeds > 0) {
			return "\n".repeat(lineFeeds) + INDENT.repeat(indent);
		}
		return " ".repeat(Math.min(Math.max(space.length(), spacing.getMinSpaces()), spacing.getMaxSpaces()));
	}

	/**
	 * A leaf block with the spacing before it and its indent level.
	 */
	private static class Leaf {
		private final Block block;
		private final Spacing spacing;
		private final int indent;

		private Leaf(Block block, Spacing spacing, int indent) {
			this.block = block;
			this.spacing = spacing;
			this.indent = indent;
		}
	}
}
