/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: the data context of an action answers "module" with the Module of the place it runs in.
 */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.module.Module;

/**
 * The data keys of language-aware actions, besides the common ones.
 */
public class LangDataKeys extends CommonDataKeys {
	/**
	 * The module of the place the action runs in.
	 */
	public static final DataKey<Module> MODULE = DataKey.create("module");
}
