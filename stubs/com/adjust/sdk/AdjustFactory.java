// Stand-in for com.adjust.sdk.AdjustFactory (Adjust SDK, not served): gives the tracker's shared parts.
package com.adjust.sdk;

public class AdjustFactory {
    private static ILogger logger;

    private AdjustFactory() {
    }

    public static synchronized ILogger getLogger() {
        if (logger == null) {
            logger = new Logger();
        }
        return logger;
    }
}
