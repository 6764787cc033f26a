// Stand-in for the IntelliJ Platform host: the parser runtime that the generated-style parsers import,
// written for the 183 PsiBuilder from what TypoScriptParser and TypoScript2Parser call.
package org.intellij.grammar.parser;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderAdapter;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers of the recursive-descent parsers. A section is a marker around a rule: when the rule
 * fails it rolls back, unless it is pinned; a pinned section is kept and reports what was expected
 * as an error element. Every failed token test remembers, at its offset, what it expected, so that
 * an error names the tokens or rules that were tried at that place. The state of one parse lives on
 * the builder that adapt_builder_ returns.
 */
public class GeneratedParserUtilBase {

	/** Modifier of a plain section. */
	public static final int _NONE_ = 0;

	/**
	 * Modifier of the root section: when the rule already built the requested element over the
	 * whole input, the root marker adds no second node of that type.
	 */
	public static final int _COLLAPSE_ = 1;

	/** Condition that holds for every token, so that a root section takes all tokens left over. */
	public static final Parser TRUE_CONDITION = (builder, level) -> true;

	/** Depth beyond which every rule fails. */
	private static final int MAX_RECURSION_LEVEL = 1000;

	/**
	 * A piece of grammar that runs on the builder at a nesting level.
	 */
	public interface Parser {

		boolean parse(PsiBuilder builder, int level);
	}

	/**
	 * Wraps the builder into one that carries the state of this parse. The parsers pass the root
	 * type, themselves and no extends sets; none of them is needed here.
	 */
	public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) {
		return new Builder(builder);
	}

	/**
	 * Opens a plain section.
	 */
	public static Marker enter_section_(PsiBuilder b) {
		return b.mark();
	}

	/**
	 * Closes a plain section: on success as an element of the given type, or without a node when the
	 * type is null; on failure it rolls back.
	 */
	public static void exit_section_(PsiBuilder b, Marker marker, IElementType elementType, boolean result) {
		if (!result) {
			rollback((Builder) b, marker);
		}
		else if (elementType != null) {
			marker.done(elementType);
		}
		else {
			marker.drop();
		}
	}

	/**
	 * Opens a section that may be pinned. With a frame name, a failure at its start is reported as
	 * that name being expected instead of the tokens tried inside.
	 */
	public static Marker enter_section_(PsiBuilder b, int level, int modifiers, String frameName) {
		Builder builder = (Builder) b;
		// The marker comes first: the root marker must open before the leading white space is skipped,
		// which asking for the offset does.
		Marker marker = b.mark();
		builder.frames.push(new Frame(b.getCurrentOffset(), modifiers, frameName, builder.variants.size()));
		return marker;
	}

	/**
	 * Closes a section opened by the four-argument enter_section_. A section that neither matched nor
	 * got pinned rolls back. A pinned one is kept; if it did not match, the error is reported unless
	 * the section reported one already. While eatMore holds, the tokens left after a kept section go
	 * into one error element.
	 */
	public static void exit_section_(PsiBuilder b, int level, Marker marker, IElementType elementType, boolean result, boolean pinned, Parser eatMore) {
		Builder builder = (Builder) b;
		Frame frame = builder.frames.peek();
		boolean leftover = (result || pinned) && eatMore != null && !b.eof() && eatMore.parse(b, level);
		if (leftover) {
			String message = message(builder);
			Marker error = b.mark();
			do {
				b.advanceLexer();
			}
			while (!b.eof() && eatMore.parse(b, level));
			error.error(message);
		}
		else if (pinned && !result) {
			report_error_(b, false);
		}
		builder.frames.pop();
		if (!result && !pinned) {
			rollback(builder, marker);
			if (frame.name != null) {
				builder.variants.subList(frame.variants, builder.variants.size()).clear();
				builder.variants.add(new Variant(frame.offset, frame.name));
			}
		}
		else if (elementType == null || !leftover && (frame.modifiers & _COLLAPSE_) != 0 && isLatestDone(b, elementType, frame.offset)) {
			marker.drop();
		}
		else {
			marker.done(elementType);
		}
	}

	/**
	 * Reports, when result is false, an error at the current token with what was expected there,
	 * once for the innermost section. Returns result.
	 */
	public static boolean report_error_(PsiBuilder b, boolean result) {
		Builder builder = (Builder) b;
		Frame frame = builder.frames.peek();
		// Grammar-Kit keeps the token index of a frame's last report, so a section may report
		// again further on; this stub reports once per section.
		if (!result && !frame.errorReported) {
			b.error(message(builder));
			frame.errorReported = true;
		}
		return result;
	}

	/**
	 * Consumes the token if it is next; otherwise remembers it as expected.
	 */
	public static boolean consumeToken(PsiBuilder b, IElementType token) {
		if (b.getTokenType() == token) {
			b.advanceLexer();
			return true;
		}
		expect(b, token.toString());
		return false;
	}

	/**
	 * Consumes the tokens in order. When one is missing after `pin` of them matched (pin > 0), the
	 * run is kept, the error reported, and the result is true; with fewer, or with pin 0, the result
	 * is false and the tokens consumed so far are left for the section to roll back.
	 */
	public static boolean consumeTokens(PsiBuilder b, int pin, IElementType... tokens) {
		for (int i = 0; i < tokens.length; i++) {
			if (!consumeToken(b, tokens[i])) {
				if (pin == 0 || i < pin) {
					return false;
				}
				// Grammar-Kit goes on matching the later tokens of a pinned run; this stub stops
				// at the first missing one.
				report_error_(b, false);
				return true;
			}
		}
		return true;
	}

	/**
	 * Like consumeTokens, but a failed run rolls back by itself.
	 */
	public static boolean parseTokens(PsiBuilder b, int pin, IElementType... tokens) {
		Marker marker = b.mark();
		boolean result = consumeTokens(b, pin, tokens);
		if (result) {
			marker.drop();
		}
		else {
			rollback((Builder) b, marker);
		}
		return result;
	}

	/**
	 * Tells whether the token is next, without consuming it; otherwise remembers it as expected.
	 */
	public static boolean nextTokenIs(PsiBuilder b, IElementType token) {
		if (b.getTokenType() == token) {
			return true;
		}
		expect(b, token.toString());
		return false;
	}

	/**
	 * Tells whether one of the tokens is next, without consuming it. Otherwise the frame name is
	 * remembered as expected, or, when it is empty, each of the tokens.
	 */
	public static boolean nextTokenIs(PsiBuilder b, String frameName, IElementType... tokens) {
		IElementType type = b.getTokenType();
		for (IElementType token : tokens) {
			if (token == type) {
				return true;
			}
		}
		if (frameName.isEmpty()) {
			for (IElementType token : tokens) {
				expect(b, token.toString());
			}
		}
		else {
			expect(b, frameName);
		}
		return false;
	}

	/**
	 * Lets a rule run up to the depth limit. Beyond it the rule fails with an error that says so.
	 */
	public static boolean recursion_guard_(PsiBuilder b, int level, String funcName) {
		if (level <= MAX_RECURSION_LEVEL) {
			return true;
		}
		b.error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
		return false;
	}

	/**
	 * Ends a loop whose last round consumed nothing: reports it and returns false when the builder
	 * is still at the position the round started from.
	 */
	public static boolean empty_element_parsed_guard_(PsiBuilder b, String funcName, int position) {
		if (position != current_position_(b)) {
			return true;
		}
		b.error("Empty element parsed in '" + funcName + "' at offset " + position);
		return false;
	}

	/**
	 * The position of the builder: the offset of the next token, or the text length at the end.
	 */
	public static int current_position_(PsiBuilder b) {
		// Grammar-Kit returns the raw token index here; this stub returns the offset, which the
		// empty-element error then prints as its position.
		return b.getCurrentOffset();
	}

	/**
	 * Remembers what was expected at the current offset.
	 */
	private static void expect(PsiBuilder b, String text) {
		((Builder) b).variants.add(new Variant(b.getCurrentOffset(), text));
	}

	/**
	 * Rolls the marker back and forgets what was expected beyond the offset the builder returns to.
	 */
	private static void rollback(Builder builder, Marker marker) {
		marker.rollbackTo();
		int offset = builder.getCurrentOffset();
		List<Variant> variants = builder.variants;
		while (!variants.isEmpty() && variants.get(variants.size() - 1).offset() > offset) {
			variants.remove(variants.size() - 1);
		}
	}

	/**
	 * "A, B or C expected, got 'x'" from what was expected at the current offset.
	 */
	private static String message(Builder builder) {
		int offset = builder.getCurrentOffset();
		List<Variant> variants = builder.variants;
		int first = variants.size();
		while (first > 0 && variants.get(first - 1).offset() == offset) {
			first--;
		}
		Set<String> expected = new LinkedHashSet<>();
		for (Variant variant : variants.subList(first, variants.size())) {
			expected.add(variant.text());
		}
		// Grammar-Kit shortens long token text in this message; this stub quotes the whole token.
		String got = builder.eof() ? "end of file" : "'" + StringUtil.escapeStringCharacters(builder.getTokenText()) + "'";
		if (expected.isEmpty()) {
			return "unexpected " + got;
		}
		List<String> names = new ArrayList<>(expected);
		String last = names.remove(names.size() - 1);
		return (names.isEmpty() ? last : String.join(", ", names) + " or " + last) + " expected, got " + got;
	}

	/**
	 * Tells whether the latest element built is of the type and starts at the offset.
	 */
	private static boolean isLatestDone(PsiBuilder b, IElementType elementType, int offset) {
		LighterASTNode latest = b.getLatestDoneMarker();
		return latest != null && latest.getTokenType() == elementType && latest.getStartOffset() == offset;
	}

	/**
	 * The builder of one parse, with its open sections and what was expected where. Entries of
	 * variants are in the order of their offsets, none beyond the current one.
	 */
	private static class Builder extends PsiBuilderAdapter {

		private final Deque<Frame> frames = new ArrayDeque<>();
		private final List<Variant> variants = new ArrayList<>();

		Builder(PsiBuilder delegate) {
			super(delegate);
		}
	}

	/**
	 * An open section of the four-argument form: where it started, its modifiers and name, how many
	 * variants were known when it opened, and whether it reported an error.
	 */
	private static class Frame {

		private final int offset;
		private final int modifiers;
		private final String name;
		private final int variants;
		private boolean errorReported;

		Frame(int offset, int modifiers, String name, int variants) {
			this.offset = offset;
			this.modifiers = modifiers;
			this.name = name;
			this.variants = variants;
		}
	}

	/**
	 * A token or rule that was expected at an offset.
	 */
	private record Variant(int offset, String text) {
	}
}
