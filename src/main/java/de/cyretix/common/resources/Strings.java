package de.cyretix.common.resources;

import com.intellij.CommonBundle;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

/**
 * The plugin's texts, from the bundle de/cyretix/common/resources/Strings.properties.
 */
public class Strings {
	/**
	 * Must stay a compile-time constant, because the PropertyKey annotation on message refers to
	 * it.
	 */
	private static final String BUNDLE_NAME = "de.cyretix.common.resources.Strings";

	/**
	 * Loaded once, when the class initialises; if the bundle is missing, class initialisation
	 * fails and every later use of Strings fails too.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Gives the text of a key, with the parameters put into its {0}, {1}, ... places.
	 *
	 * @param key    The key in the bundle.
	 * @param params The parameters.
	 * @return The text.
	 */
	@NotNull
	public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE_NAME) String key, @NotNull Object... params) {
		return CommonBundle.message(BUNDLE, key, params);
	}
}
