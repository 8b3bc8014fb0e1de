/*
 * Static entry point that logs the notification-centre-opened analytics event; it holds no state
 * and cannot be instantiated.
 */
package app.core.common.shared.support.util;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.os.Bundle;

import app.core.common.shared.support.internal.AnalyticsTracker;

public final class NotificationEventDispatcher {
    private NotificationEventDispatcher() {
    }

    /**
     * Reports that the user opened the notification centre.
     */
    public static void onNotificationsOpened() {
        // Uses "Home" as the second argument and an empty parameter bundle.
        AnalyticsLogger.logEvent("NotificationCentreOpened", "Home", new Bundle());
    }
}
