package app.shared;

import android.os.Bundle;

import app.core.common.shared.support.internal.AnalyticsTracker;

/**
 * Events sent through AnalyticsTracker.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String eventName, String category, Bundle params) {
        AnalyticsTracker.logEvent(eventName, category, params);
    }

    /**
     * A failed API call: its status code, the error message and the url called.
     */
    public static void logApiFailure(int code, String message, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("StatusCode", code);
        bundle.putString("ErrorMessage", message);
        bundle.putString("Url", url);
        AnalyticsTracker.logEvent("ApiFailure", "Api", bundle);
    }
}
