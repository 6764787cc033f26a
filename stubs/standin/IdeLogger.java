/*
 * Stand-in for the IntelliJ Platform host: the IDE's log, which writes to standard error.
 */
package standin;

import com.intellij.openapi.diagnostic.Logger;

import org.apache.log4j.Level;

/**
 * A logger that writes warnings and errors to standard error instead of throwing, as the IDE's log
 * does. The core's default logger throws on error, e.g. for each icon resource that AllIcons misses.
 */
public class IdeLogger extends Logger {
	/** The category, shown before each message. */
	private final String category;

	public IdeLogger(String category) {
		this.category = category;
	}

	/**
	 * Makes every logger of the platform and the plugin one of these, unless the loggers are set
	 * up already (by an earlier IDE in this process).
	 */
	public static void install() {
		if (!Logger.isInitialized()) {
			Logger.setFactory(IdeLogger::new);
		}
	}

	@Override
	public boolean isDebugEnabled() {
		return false;
	}

	@Override
	public void debug(String message) {
	}

	@Override
	public void debug(Throwable t) {
	}

	@Override
	public void debug(String message, Throwable t) {
	}

	/**
	 * Info messages are dropped here, unlike the IDE, which writes them to its log file.
	 */
	@Override
	public void info(String message) {
	}

	@Override
	public void info(String message, Throwable t) {
	}

	@Override
	public void warn(String message, Throwable t) {
		log("WARN", message, t);
	}

	@Override
	public void error(String message, Throwable t, String... details) {
		log("ERROR", message, t);
	}

	@Override
	public void setLevel(Level level) {
	}

	/**
	 * Writes one entry: level, category, message and the throwable's stack trace.
	 */
	private void log(String level, String message, Throwable t) {
		System.err.println("[" + level + "] " + category + ": " + message);
		if (t != null) {
			t.printStackTrace();
		}
	}
}
