/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: createFileTypes(consumer) with the registry's own FileTypeConsumer.
 */
package com.intellij.openapi.fileTypes;

/**
 * Registers a plugin's file types and the file names they are used for.
 */
public abstract class FileTypeFactory {
	/**
	 * @param consumer Receives each file type with its file name matchers
	 */
	public abstract void createFileTypes(FileTypeConsumer consumer);
}
