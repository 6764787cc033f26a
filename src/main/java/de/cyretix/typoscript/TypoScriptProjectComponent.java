package de.cyretix.typoscript;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.project.Project;

/**
 * Makes an opened project the current one, so that Constants.CURRENT_PROJECT points at it, e.g. to load its
 * TypoScript reference.
 */
public class TypoScriptProjectComponent implements ProjectComponent {
	/** Holds the reference to the project. */
	private final Project myProject;

	/**
	 * Constructor: Saves the reference for the project.
	 * @param project Project
	 */
	public TypoScriptProjectComponent(Project project) {
		this.myProject = project;
	}

	@Override
	public void projectOpened() {
		// A shared static field, so with several open projects it holds the one opened last.
		Constants.CURRENT_PROJECT = this.myProject;
	}
}
