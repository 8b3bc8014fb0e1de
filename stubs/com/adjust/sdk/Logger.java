// Stand-in for com.adjust.sdk.Logger (Adjust SDK, not served): writes the tracker's log to the Android log.
package com.adjust.sdk;

import android.util.Log;

import java.util.Locale;

public class Logger implements ILogger {
    private static final String LOGTAG = "Adjust";

    @Override
    public void verbose(String message, Object... parameters) {
        Log.v(LOGTAG, String.format(Locale.US, message, parameters));
    }

    @Override
    public void debug(String message, Object... parameters) {
        Log.d(LOGTAG, String.format(Locale.US, message, parameters));
    }
}
