package de.cyretix.typoscript.language;

import com.intellij.openapi.fileTypes.LanguageFileType;

import de.cyretix.common.configuration.Configuration;
import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.resources.TypoScriptResources;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single shared file type for TypoScript files; the constructor is private, so INSTANCE is the
 * only object.
 */
public class TypoScriptFileType extends LanguageFileType {
	/**
	 * Created when the class loads; as the only instance, it can be compared by identity.
	 */
	public static final TypoScriptFileType INSTANCE = new TypoScriptFileType();

	private TypoScriptFileType() {
		super(TypoScriptLanguage.INSTANCE);
	}

	@NotNull
	@Override
	public String getName() {
		// Name and description come from the message bundle, not from literals here.
		return Strings.message("typoscript.common.file.name");
	}

	@NotNull
	@Override
	public String getDescription() {
		return Strings.message("typoscript.language.description");
	}

	@NotNull
	@Override
	public String getDefaultExtension() {
		// The configured extension, without a leading dot; "ts" unless the settings change it.
		return Configuration.DEFAULT_TYPOSCRIPT_EXTENSION;
	}

	@Nullable
	@Override
	public Icon getIcon() {
		return TypoScriptResources.ICON;
	}
}
