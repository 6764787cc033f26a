// Stand-in for the IntelliJ Platform host: the wrap type of formatting blocks. The plugin passes none
// (null), so it carries nothing and the stand-in formatter does no wrapping.
package com.intellij.formatting;

/**
 * How a block may be wrapped onto a new line.
 */
public abstract class Wrap {
}
