/*
 * Stand-in for the IntelliJ Platform host: the texts of com.intellij.CommonBundle, which the IDE ships
 * as messages/CommonBundle.properties and the 183 jars of Debian do not.
 */
package messages;

import java.util.ListResourceBundle;

/**
 * The host's common texts that the plugin asks for: the title of error dialogs.
 */
public class CommonBundle extends ListResourceBundle {
	@Override
	protected Object[][] getContents() {
		return new Object[][]{
				{"title.error", "Error"},
		};
	}
}
