/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 */
package com.intellij.util.indexing;

import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.VoidDataExternalizer;

/**
 * A file based index that keeps keys only.
 *
 * @param <K> The key type
 */
public abstract class ScalarIndexExtension<K> extends FileBasedIndexExtension<K, Void> {
	@Override
	public DataExternalizer<Void> getValueExternalizer() {
		return VoidDataExternalizer.INSTANCE;
	}
}
