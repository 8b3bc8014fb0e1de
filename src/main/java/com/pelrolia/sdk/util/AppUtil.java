package com.pelrolia.sdk.util;

import android.util.Log;

/**
 * Small helpers shared by the loyalty SDK.
 */
public final class AppUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final String TAG = "AppUtil";

        private Companion() {
        }

        /**
         * Logs an exception that was caught and handled.
         */
        public final void logException(Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }
}
