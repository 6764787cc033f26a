/*
 * Describes the TypoScript2 file type to the IDE. It ties the type to the single
 * TypoScript2Language instance and supplies a localized name and description, the default
 * extension "ts2" and an icon.
 */
package de.cyretix.neos.typoscript2.language;

import com.intellij.openapi.fileTypes.LanguageFileType;

import de.cyretix.common.resources.Strings;
import de.cyretix.neos.typoscript2.resources.TypoScript2Resources;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypoScript2FileType extends LanguageFileType {
	/**
	 * One shared instance; the private constructor stops other code from creating more.
	 */
	public static final TypoScript2FileType INSTANCE = new TypoScript2FileType();

	private TypoScript2FileType() {
		super(TypoScript2Language.INSTANCE);
	}

	@NotNull
	@Override
	public String getName() {
		return Strings.message("typoscript2.common.file.name");
	}

	@NotNull
	@Override
	public String getDescription() {
		return Strings.message("typoscript2.language.description");
	}

	@NotNull
	@Override
	public String getDefaultExtension() {
		// Given without a leading dot, as LanguageFileType expects.
		return "ts2";
	}

	@Nullable
	@Override
	public Icon getIcon() {
		return TypoScript2Resources.ICON;
	}
}
