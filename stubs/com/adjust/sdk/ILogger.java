// Stand-in for com.adjust.sdk.ILogger (Adjust SDK, not served): where the tracker writes its log.
package com.adjust.sdk;

public interface ILogger {
    void verbose(String message, Object... parameters);

    void debug(String message, Object... parameters);
}
