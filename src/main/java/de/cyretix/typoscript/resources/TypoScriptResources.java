package de.cyretix.typoscript.resources;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Holds the icons, loaded from the classpath when the class initializes.
 */
public class TypoScriptResources {
	/**
	 * Icon for file.
	 */
	public static final Icon ICON = IconLoader.findIcon("/de/cyretix/typoscript/resources/typoscript.png");

	/**
	 * Icon of the ascending sorter of the structure view.
	 */
	public static final Icon ASC_SORT = IconLoader.findIcon("/de/cyretix/typoscript/resources/asc_sort.png");

	/**
	 * Icon of the descending sorter of the structure view.
	 */
	public static final Icon DESC_SORT = IconLoader.findIcon("/de/cyretix/typoscript/resources/desc_sort.png");
}
