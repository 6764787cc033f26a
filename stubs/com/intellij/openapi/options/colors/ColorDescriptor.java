/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.options.colors;

/**
 * A colour key of a settings page; the plugin offers none.
 */
public final class ColorDescriptor {
	/**
	 * No colour keys.
	 */
	public static final ColorDescriptor[] EMPTY_ARRAY = new ColorDescriptor[0];
}
