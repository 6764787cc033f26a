package standin;

import com.intellij.openapi.util.io.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * A stand-in IDE running in the test's JVM on a copy of a test data folder: command lines go in,
 * what the IDE prints comes out.
 */
public class IdeSession implements AutoCloseable {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** The copy of the test data folder that the IDE runs on. */
	private final File folder;

	private final Ide ide;

	/**
	 * Starts an IDE on a copy of a folder of the test resources.
	 *
	 * @param name The folder's name in src/test/resources
	 */
	public IdeSession(String name) throws Exception {
		folder = Files.createTempDirectory("ide-session").toFile();
		// The resource must be a folder on disk; for a name that does not exist, getResource
		// returns null.
		FileUtil.copyDir(Paths.get(IdeSession.class.getResource("/" + name).toURI()).toFile(), folder);
		ide = new Ide(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
	}

	/**
	 * Runs command lines; a command that reads input (a dialog) takes the next of these lines.
	 *
	 * @return What the IDE printed for them
	 */
	public String run(String... lines) throws IOException {
		// Cleared first, so the result holds only what these lines printed and nothing from
		// earlier runs.
		output.reset();
		// All lines go into one reader, so a dialog reads its answer from the line after its
		// command.
		ide.serve(new BufferedReader(new StringReader(String.join("\n", lines))));
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Runs command lines like run.
	 *
	 * @return The lines the IDE printed for them
	 */
	public List<String> lines(String... lines) throws IOException {
		// split drops trailing empty strings, and no output gives a list of one empty string.
		return Arrays.asList(run(lines).split("\n"));
	}

	/**
	 * @return The project folder, the copy
	 */
	public File folder() {
		return folder;
	}

	/**
	 * Shuts the IDE down and deletes the copy.
	 */
	@Override
	public void close() {
		// The IDE is disposed first, while its folder still exists.
		ide.dispose();
		FileUtil.delete(folder);
	}
}
