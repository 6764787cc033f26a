// Stand-in for the IntelliJ Platform host: the indent of a formatting block relative to its parent, in
// indent units; the formatter turns units into white space.
package com.intellij.formatting;

/**
 * The indent of a block relative to its parent block.
 */
public class Indent {
	private static final Indent NONE = new Indent(0);
	private static final Indent NORMAL = new Indent(1);

	private final int units;

	private Indent(int units) {
		this.units = units;
	}

	/**
	 * @return no indent: the block starts where its parent does
	 */
	public static Indent getNoneIndent() {
		return NONE;
	}

	/**
	 * @return one indent unit more than the parent
	 */
	public static Indent getNormalIndent() {
		return NORMAL;
	}

	/**
	 * @return the number of indent units
	 */
	public int getUnits() {
		return units;
	}
}
