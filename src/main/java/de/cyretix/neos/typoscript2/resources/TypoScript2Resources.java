/*
 * Loads a bundled image once, when the class initializes, as a shared file icon.
 */
package de.cyretix.neos.typoscript2.resources;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class TypoScript2Resources {
	/**
	 * Icon for file.
	 */
	public static final Icon ICON = IconLoader.findIcon("/de/cyretix/neos/typoscript2/resources/typoscript2.png");
}
