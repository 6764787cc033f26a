// Stand-in for the IntelliJ Platform host: the alignment type of formatting blocks. The plugin passes
// none (null), so it carries nothing and the stand-in formatter aligns nothing.
package com.intellij.formatting;

/**
 * Which blocks are aligned with each other.
 */
public abstract class Alignment {
}
