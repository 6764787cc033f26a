/*
 * Stand-in for the IntelliJ Platform host: the texts of com.intellij.openapi.vfs.VfsBundle, which the IDE
 * ships as messages/VfsBundle.properties and the 183 jars of Debian do not.
 */
package messages;

import java.util.ListResourceBundle;

/**
 * The file system's texts that creating a file reaches: a file that exists ({0} its path) and a name that is
 * no file name ({0} the name).
 */
public class VfsBundle extends ListResourceBundle {
	@Override
	protected Object[][] getContents() {
		return new Object[][]{
				{"file.already.exists.error", "File {0} already exists"},
				{"file.invalid.name.error", "Invalid file name: {0}"},
		};
	}
}
