package app.core.common.shared.support.internal;

import java.util.logging.Logger;

public final class LogConstants {
	/**
	 * Assigned once in the static block and always 0.
	 */
	public static final int NONE;

	static {
		NONE = 0;
		// Registers the logger for this class
		Logger.getLogger(LogConstants.class.getName());
	}
}
