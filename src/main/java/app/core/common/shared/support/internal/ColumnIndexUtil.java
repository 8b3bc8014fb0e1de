package app.core.common.shared.support.internal;

import android.util.Log;

/**
 * Base of the array helpers; writes the device checks' findings to the log.
 */
public class ColumnIndexUtil {

    public static void logDebug(String message) {
        Log.d("RootDetector", message);
    }

    public static void logError(String message) {
        Log.e("RootDetector", message);
    }
}
