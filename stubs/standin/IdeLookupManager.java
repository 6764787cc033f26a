/*
 * Stand-in for the IntelliJ Platform host: the project's LookupManager service.
 */
package standin;

import com.intellij.codeInsight.lookup.LookupEx;
import com.intellij.codeInsight.lookup.LookupManager;

/**
 * Knows the completion list that is open in the project: the one a command opened, or none.
 */
public class IdeLookupManager extends LookupManager {
	/** The open completion list, or null. */
	private LookupEx activeLookup;

	@Override
	public LookupEx getActiveLookup() {
		return activeLookup;
	}

	/**
	 * Opens a completion list, or with null closes the open one.
	 */
	public void setActiveLookup(LookupEx lookup) {
		activeLookup = lookup;
	}
}
