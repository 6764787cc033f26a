/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: new CompletionParameters(position, originalFile, completionType, offset), where position is the
 * element at the caret in the copy of the file that holds the dummy identifier, originalFile is the file as
 * the user has it and offset is the caret offset in it.
 */
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * What a completion request is about.
 */
public class CompletionParameters {
	private final PsiElement position;
	private final PsiFile originalFile;
	private final CompletionType completionType;
	private final int offset;

	/**
	 * @param position       The element at the caret in the file copy with the dummy identifier
	 * @param originalFile   The file the completion was called in
	 * @param completionType The kind of completion
	 * @param offset         The caret offset in the original file
	 */
	public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType completionType, int offset) {
		this.position = position;
		this.originalFile = originalFile;
		this.completionType = completionType;
		this.offset = offset;
	}

	/**
	 * @return The element at the caret in the file copy with the dummy identifier
	 */
	public PsiElement getPosition() {
		return position;
	}

	/**
	 * @return The file the completion was called in
	 */
	public PsiFile getOriginalFile() {
		return originalFile;
	}

	/**
	 * @return The kind of completion
	 */
	public CompletionType getCompletionType() {
		return completionType;
	}

	/**
	 * @return The caret offset in the original file
	 */
	public int getOffset() {
		return offset;
	}
}
