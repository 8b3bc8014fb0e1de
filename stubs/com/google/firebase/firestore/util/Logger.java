// Stand-in for com.google.firebase.firestore.util.Logger (Cloud Firestore, not served): debug lines
// of the Firestore code, written to the log when the "Firestore" tag is loggable at DEBUG.
package com.google.firebase.firestore.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Firestore";

    private Logger() {
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String tag, String toLog, Object... values) {
        if (isDebugEnabled()) {
            Log.d(TAG, "[" + tag + "]: " + String.format(toLog, values));
        }
    }
}
