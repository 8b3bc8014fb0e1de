package app.core.common.shared.support.internal;

import android.os.Bundle;

/**
 * Logs the events of the account deletion flow.
 */
public interface AccountEventLogger {
    void logEvent(String event, Bundle params, String screenName, String screenClass);
}
