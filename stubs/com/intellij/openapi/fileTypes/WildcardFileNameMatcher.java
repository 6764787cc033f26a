/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.openapi.fileTypes;

import java.util.regex.Pattern;

/**
 * Matches the file names of a pattern, case-sensitive: '*' stands for any run of characters, '?' for one
 * character, so "*?setup.txt" takes "my_setup.txt" but not "setup.txt".
 */
public class WildcardFileNameMatcher implements FileNameMatcher {
	private final String pattern;
	private final Pattern regex;

	/**
	 * @param pattern The pattern
	 */
	public WildcardFileNameMatcher(String pattern) {
		this.pattern = pattern;

		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		this.regex = Pattern.compile(regex.toString(), Pattern.DOTALL);
	}

	@Override
	public boolean acceptsCharSequence(CharSequence fileName) {
		return regex.matcher(fileName).matches();
	}

	@Override
	public String getPresentableString() {
		return pattern;
	}
}
