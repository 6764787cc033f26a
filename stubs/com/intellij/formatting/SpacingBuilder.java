// Stand-in for the IntelliJ Platform host: spacing rules between element types, checked in the order
// they were added, the first matching rule giving the spacing.
package com.intellij.formatting;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Spacing rules between the element types of adjacent blocks. The spacings take the line break and
 * blank line options from the language's common code style settings.
 */
public class SpacingBuilder {
	private final CommonCodeStyleSettings settings;
	private final List<Rule> rules = new ArrayList<>();

	/**
	 * @param settings the code style settings
	 * @param language the language whose common settings the spacings use
	 */
	public SpacingBuilder(CodeStyleSettings settings, Language language) {
		this.settings = settings.getCommonSettings(language.getID());
	}

	/**
	 * Starts a rule for a block of type left followed by one of type right.
	 */
	public RuleBuilder between(IElementType left, IElementType right) {
		return between(TokenSet.create(left), TokenSet.create(right));
	}

	/**
	 * Starts a rule for a block of type left followed by one of the types right.
	 */
	public RuleBuilder between(IElementType left, TokenSet right) {
		return between(TokenSet.create(left), right);
	}

	/**
	 * Starts a rule for a block of one of the types left followed by one of the types right.
	 */
	public RuleBuilder between(TokenSet left, TokenSet right) {
		return new RuleBuilder(new Rule(left, right));
	}

	/**
	 * Starts a rule for any block followed by one of type right.
	 */
	public RuleBuilder before(IElementType right) {
		return before(TokenSet.create(right));
	}

	/**
	 * Starts a rule for any block followed by one of the types right.
	 */
	public RuleBuilder before(TokenSet right) {
		return new RuleBuilder(new Rule(null, right));
	}

	/**
	 * Starts a rule for a block of type left followed by any block.
	 */
	public RuleBuilder after(IElementType left) {
		return after(TokenSet.create(left));
	}

	/**
	 * Starts a rule for a block of one of the types left followed by any block.
	 */
	public RuleBuilder after(TokenSet left) {
		return new RuleBuilder(new Rule(left, null));
	}

	/**
	 * Starts a rule for both sides of a block of the given type.
	 */
	public RuleBuilder around(IElementType type) {
		return around(TokenSet.create(type));
	}

	/**
	 * Starts a rule for both sides of a block of one of the types.
	 */
	public RuleBuilder around(TokenSet types) {
		return new RuleBuilder(new Rule(types, null), new Rule(null, types));
	}

	/**
	 * Returns the spacing of the first rule that matches the types of two adjacent blocks.
	 *
	 * @param parent the block holding both
	 * @param child1 the left block
	 * @param child2 the right block
	 * @return the spacing, or null when no rule matches
	 */
	public Spacing getSpacing(Block parent, Block child1, Block child2) {
		// A child that is not an AbstractBlock throws ClassCastException here. IntelliJ's builder
		// returns null for such blocks.
		IElementType left = ((AbstractBlock) child1).getNode().getElementType();
		IElementType right = ((AbstractBlock) child2).getNode().getElementType();
		// The parent is ignored here. In IntelliJ, rules can also be limited by parent type.
		for (Rule rule : rules) {
			if (rule.matches(left, right)) {
				return rule.spacing;
			}
		}
		return null;
	}

	/**
	 * Which left and right types a rule applies to; null stands for any type.
	 */
	private static class Rule {
		private final TokenSet left;
		private final TokenSet right;
		private Spacing spacing;

		private Rule(TokenSet left, TokenSet right) {
			this.left = left;
			this.right = right;
		}

		private boolean matches(IElementType leftType, IElementType rightType) {
			return (left == null || left.contains(leftType)) && (right == null || right.contains(rightType));
		}
	}

	/**
	 * Gives the spacing of the rules just started and adds them to the builder.
	 */
	public class RuleBuilder {
		private final Rule[] pending;

		private RuleBuilder(Rule... pending) {
			this.pending = pending;
		}

		/**
		 * Exactly the given number of spaces when on one line; line breaks are kept as the settings say.
		 */
		public SpacingBuilder spaces(int spaces) {
			return spacing(Spacing.createSpacing(spaces, spaces, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE));
		}

		/**
		 * No space when on one line; line breaks are kept as the settings say.
		 */
		public SpacingBuilder none() {
			return spaces(0);
		}

		/**
		 * A line break with at least the given number of blank lines; more blank lines already there are
		 * kept up to the settings' KEEP_BLANK_LINES_IN_CODE.
		 */
		public SpacingBuilder blankLines(int blankLines) {
			return spacing(Spacing.createSpacing(0, 0, blankLines + 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE));
		}

		private SpacingBuilder spacing(Spacing spacing) {
			for (Rule rule : pending) {
				rule.spacing = spacing;
				rules.add(rule);
			}
			return SpacingBuilder.this;
		}
	}
}
