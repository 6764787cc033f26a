// Stand-in for the IntelliJ Platform host: the white space wanted between two adjacent blocks, as the
// stand-in SpacingBuilder creates it and the stand-in formatter applies it.
package com.intellij.formatting;

/**
 * The white space wanted between two adjacent blocks.
 */
public class Spacing {
	private final int minSpaces;
	private final int maxSpaces;
	private final int minLineFeeds;
	private final boolean keepLineBreaks;
	private final int keepBlankLines;

	private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
		this.minSpaces = minSpaces;
		this.maxSpaces = maxSpaces;
		this.minLineFeeds = minLineFeeds;
		this.keepLineBreaks = keepLineBreaks;
		this.keepBlankLines = keepBlankLines;
	}

	/**
	 * Creates a spacing.
	 *
	 * @param minSpaces      the fewest spaces when both blocks stay on one line
	 * @param maxSpaces      the most spaces when both blocks stay on one line
	 * @param minLineFeeds   the fewest line breaks between the blocks
	 * @param keepLineBreaks whether line breaks already there are kept
	 * @param keepBlankLines the most blank lines kept of those already there
	 * @return the spacing
	 */
	public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
		return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines);
	}

	/**
	 * @return the fewest spaces when both blocks stay on one line
	 */
	public int getMinSpaces() {
		return minSpaces;
	}

	/**
	 * @return the most spaces when both blocks stay on one line
	 */
	public int getMaxSpaces() {
		return maxSpaces;
	}

	/**
	 * @return the fewest line breaks between the blocks
	 */
	public int getMinLineFeeds() {
		return minLineFeeds;
	}

	/**
	 * @return whether line breaks already there are kept
	 */
	public boolean shouldKeepLineBreaks() {
		return keepLineBreaks;
	}

	/**
	 * @return the most blank lines kept of those already there
	 */
	public int getKeepBlankLines() {
		return keepBlankLines;
	}
}
