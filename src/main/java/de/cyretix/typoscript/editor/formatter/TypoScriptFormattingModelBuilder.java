/*
 * Builds the formatting model for TypoScript code. createModel first writes the three blank-line
 * constants into the common settings stored for the TypoScript language id. It then builds a
 * spacing builder from those settings and wraps the element's node in a root TypoScriptBlock.
 * Finally it hands that block to the platform together with the containing file. The spacing rules
 * in createSpaceBuilder refer to the topTokens set, which is filled when the class loads and so is
 * ready before any model is built.
 */
package de.cyretix.typoscript.editor.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.TokenSet;

import de.cyretix.typoscript.language.TypoScriptLanguage;
import de.cyretix.typoscript.psi.TypoScriptTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The formatting model builder.
 */
public class TypoScriptFormattingModelBuilder implements FormattingModelBuilder {
	@Override
	@NotNull
	public FormattingModel createModel(PsiElement psiElement, CodeStyleSettings codeStyleSettings) {
		//store the global settings
		CommonCodeStyleSettings commonCodeStyleSettings = codeStyleSettings.getCommonSettings("TYPO3_TypoScript");
		// The settings object is changed in place, so each call replaces whatever keep-blank-lines
		// values were stored for this language, and the spacing builder created below gets the
		// same object.
		commonCodeStyleSettings.KEEP_BLANK_LINES_IN_CODE = KEEP_BLANK_LINES_IN_CODE;
		commonCodeStyleSettings.KEEP_BLANK_LINES_IN_DECLARATIONS = KEEP_BLANK_LINES_IN_DECLARATIONS;
		commonCodeStyleSettings.KEEP_BLANK_LINES_BEFORE_RBRACE = KEEP_BLANK_LINES_BEFORE_RBRACE;

		//build space builder
		SpacingBuilder spacingBuilder = createSpaceBuilder(codeStyleSettings);
		// The element's AST node becomes the root block, which receives the same settings and the
		// spacing builder built above.
		TypoScriptBlock block = new TypoScriptBlock(
				psiElement.getNode(),
				null,
				null,
				codeStyleSettings,
				spacingBuilder
		);
		// The model covers the whole containing file, not only the passed element.
		return FormattingModelProvider.createFormattingModelForPsiFile(
				psiElement.getContainingFile(),
				block,
				codeStyleSettings
		);
	}

	@Override
	@Nullable
	public TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset) {
		// Returning null reports no range whose indentation depends on the given offset.
		return null;
	}

	/**
	 * Creates the custom spacing builder used by the formatter.
	 *
	 * @param settings code style settings
	 * @return the produced spacing builder
	 */
	private static SpacingBuilder createSpaceBuilder(CodeStyleSettings settings) {
		// SpacingBuilder checks rules in the order they are added and applies the first one
		// matching two neighbouring elements, so narrow between rules must stay ahead of broader
		// after, before and around rules for the same token. For example, an empty { } pair hits
		// the LEFT_BRACE/RIGHT_BRACE rule and gets a blank line before the later after(LEFT_BRACE)
		// rule is reached. A PROPERTY_AND_BLOCK followed by a PROPERTY gets a blank line because
		// its between rule precedes the closing around(topTokens).none() fallback.
		return new SpacingBuilder(settings, TypoScriptLanguage.INSTANCE)
				.between(TypoScriptTypes.LEFT_BRACE, TypoScriptTypes.RIGHT_BRACE).blankLines(1)
				.between(TypoScriptTypes.LEFT_BRACE, TypoScriptTypes.KEYWORD).none()
				.between(TypoScriptTypes.LEFT_BRACE, TypoScriptTypes.KEYWORD_VALUE).none()
				.after(TypoScriptTypes.LEFT_BRACE).blankLines(0)
				.after(TypoScriptTypes.CONDITION_BLOCK).blankLines(1)
				.after(TypoScriptTypes.CONDITION_BLOCK_HEAD).blankLines(0)
				.before(TypoScriptTypes.CONDITION_BLOCK_ELSE).blankLines(0)
				.before(TypoScriptTypes.CONDITION_BLOCK_END).blankLines(0)
				.before(TypoScriptTypes.CONDITION_BLOCK_GLOBAL).blankLines(0)
				.around(TypoScriptTypes.TYPE_ANNOTATION).spaces(1)
				.before(TypoScriptTypes.BLOCK).spaces(1)
				.between(TypoScriptTypes.KEYWORD, TypoScriptTypes.COPY_SEPARATOR).spaces(1)
				.between(TypoScriptTypes.COPY_SEPARATOR, TypoScriptTypes.KEYWORD_VALUE).spaces(1)
				.between(TypoScriptTypes.COPY_SEPARATOR, TypoScriptTypes.KEYWORD_SEPARATOR).spaces(1)
				.around(TypoScriptTypes.KEYWORD_SEPARATOR).none()
				.between(TypoScriptTypes.KEYWORD, TypoScriptTypes.SEPARATOR).spaces(1)
				.between(TypoScriptTypes.KEYWORD, TypoScriptTypes.DELETE_SEPARATOR).spaces(1)
				.between(TypoScriptTypes.SEPARATOR, TypoScriptTypes.VALUE).spaces(1)
				.between(TypoScriptTypes.SEPARATOR, TypoScriptTypes.COPY_SEPARATOR).none()
				.after(TypoScriptTypes.VALUE).none()
				.after(TypoScriptTypes.LEFT_BRACE).none()
				.after(TypoScriptTypes.RIGHT_BRACE).none()
				.between(TypoScriptTypes.KEYWORD, TypoScriptTypes.MULTI_LINE_VALUE_BLOCK).spaces(1)
				.between(TypoScriptTypes.LEFT_PARENTHESIS, TypoScriptTypes.CRLF).none()
				.after(TypoScriptTypes.RIGHT_PARENTHESIS).none()
				.between(TypoScriptTypes.CONDITION_BLOCK_HEAD_ENTITY, TypoScriptTypes.CONDITION_BLOCK_HEAD_ENTITY).spaces(1)
				.around(TypoScriptTypes.CONDITION_ELSE).none()
				.around(TypoScriptTypes.CONDITION_END).none()
				.around(TypoScriptTypes.CONDITION_GLOBAL).none()
				.after(TypoScriptTypes.LEFT_BRACKET).none()
				.before(TypoScriptTypes.RIGHT_BRACKET).none()
				.before(TypoScriptTypes.CONDITION_KEYWORD).none()
				.after(TypoScriptTypes.CONDITION_KEYWORD).spaces(1)
				.around(TypoScriptTypes.CONDITION_HEAD_OPERATORS).spaces(1)
				.before(TypoScriptTypes.CONDITION_HEAD_SEPARATOR).none()
				.after(TypoScriptTypes.CONDITION_HEAD_SEPARATOR).spaces(1)
				.between(TypoScriptTypes.KEYWORD_VALUE, TypoScriptTypes.VALUE).spaces(1)
				.between(TypoScriptTypes.PROPERTY_AND_BLOCK, TypoScriptTypes.BLOCK_COMMENT).blankLines(1)
				.between(TypoScriptTypes.PROPERTY_AND_BLOCK, TypoScriptTypes.COMMENT_LINE).blankLines(1)
				.between(TypoScriptTypes.PROPERTY_AND_BLOCK, topTokens).blankLines(1)
				.between(TypoScriptTypes.KEYWORD, TypoScriptTypes.RIGHT_BRACE).none()
				.between(TypoScriptTypes.KEYWORD_VALUE, TypoScriptTypes.RIGHT_BRACE).none()
				.before(TypoScriptTypes.RIGHT_BRACE).blankLines(0)
				.around(topTokens).none();
	}

	/**
	 * The values that createModel assigns to the common settings.
	 */
	protected static final int KEEP_BLANK_LINES_IN_CODE = 1;
	protected static final int KEEP_BLANK_LINES_IN_DECLARATIONS = 0;
	protected static final int KEEP_BLANK_LINES_BEFORE_RBRACE = 0;
	/**
	 * These are statement-level element types, and the final rule puts no space around them unless
	 * an earlier rule, such as the PROPERTY_AND_BLOCK one, has already matched.
	 */
	private static final TokenSet topTokens = TokenSet.create(
			TypoScriptTypes.PROPERTY,
			TypoScriptTypes.PROPERTY_AND_BLOCK,
			TypoScriptTypes.PROPERTY_AND_MULTI_LINE_VALUE_BLOCK,
			TypoScriptTypes.CONDITION_BLOCK
	);
}
