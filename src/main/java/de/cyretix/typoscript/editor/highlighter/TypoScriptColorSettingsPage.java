/*
 * Supplies the color settings page for TypoScript: its localized name and icon, the highlighter
 * used for the preview, and the preview text. It also supplies four attribute descriptors that
 * pair localized labels with highlighting keys. No plain color descriptors or extra preview tags
 * are provided.
 */
package de.cyretix.typoscript.editor.highlighter;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import de.cyretix.common.resources.Strings;
import de.cyretix.typoscript.resources.TypoScriptResources;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles color and highlighting properties for the settings page.
 */
public class TypoScriptColorSettingsPage implements ColorSettingsPage {
	@Override
	@Nullable
	public Icon getIcon() {
		return TypoScriptResources.ICON;
	}

	@Override
	@NotNull
	public SyntaxHighlighter getHighlighter() {
		// A new highlighter instance is returned on each call rather than a shared one.
		return new TypoScriptSyntaxHighlighter();
	}

	@Override
	@NotNull
	public String getDemoText() {
		// The preview holds an include line, line comments in the #, // and / styles, a block
		// comment, and nested blocks. It also has a multi-line value in parentheses, copy and
		// reference assignments, a dotted path and a condition closed by [end], so each descriptor
		// below has tokens to color.
		return "<INCLUDE_TYPOSCRIPT: source=\"ICON: ...\">\n" +
				"\n" +
				"# My TypoScript example\n" +
				"page = PAGE\n" +
				"page {\n" +
				"   10 = TEXT\n" +
				"   10 {\n" +
				"       value (\n" +
				"           Hello (World)!\n" +
				"       )\n" +
				"       wrap = <h1>|</h1>\n" +
				"   }\n" +
				"}\n" +
				"subpage < page\n" +
				"\n" +
				"// Another comment\n" +
				"referencedSubpage =< page\n" +
				"/ To much comments\n" +
				"referencedSubpage.10.wrap = <h3>|</h3>\n" +
				"/*  A\n" +
				"    MULTI\n" +
				"    LINE\n" +
				"*/  COMMENT\n" +
				"\n" +
				"[TSFE:id = 1]\n" +
				"    page.10.value = TEST\n" +
				"[end]";
	}

	@Nullable
	@Override
	public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
		// Null means the demo text holds no custom tags marking extra highlight regions.
		return null;
	}

	/**
	 * Only these four keys appear in the settings list, and their labels are read from the message
	 * bundle when the class loads.
	 */
	private static final AttributesDescriptor[] DESCRIPTORS = new AttributesDescriptor[]{
			new AttributesDescriptor(Strings.message("typoscript.settings.color.page.key"), TypoScriptHighlightingData.KEYWORD),
			new AttributesDescriptor(Strings.message("typoscript.settings.color.page.separator"), TypoScriptHighlightingData.SEPARATOR),
			new AttributesDescriptor(Strings.message("typoscript.settings.color.page.comment"), TypoScriptHighlightingData.COMMENT),
			new AttributesDescriptor(Strings.message("typoscript.settings.color.page.value"), TypoScriptHighlightingData.VALUE)
	};

	@NotNull
	@Override
	public AttributesDescriptor[] getAttributeDescriptors() {
		return DESCRIPTORS;
	}

	@Override
	@NotNull
	public ColorDescriptor[] getColorDescriptors() {
		// The page offers no plain color entries, only the attribute descriptors.
		return ColorDescriptor.EMPTY_ARRAY;
	}

	@Override
	@NotNull
	public String getDisplayName() {
		return Strings.message("typoscript.common.name");
	}
}
