/*
 * Stand-in for the IntelliJ Platform host: the 183 jars do not ship this class.
 * Host side: register an implementation as the project service LookupManager.
 */
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

/**
 * Knows the completion list open in a project.
 */
public abstract class LookupManager {
	/**
	 * @param project The project
	 * @return The project's lookup manager service
	 */
	public static LookupManager getInstance(Project project) {
		return ServiceManager.getService(project, LookupManager.class);
	}

	/**
	 * @return The open completion list, or null
	 */
	public abstract LookupEx getActiveLookup();
}
