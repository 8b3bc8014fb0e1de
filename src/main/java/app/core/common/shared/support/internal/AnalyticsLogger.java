package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;

/**
 * Analytics events of the location screens, sent to Firebase Analytics. Each event carries the
 * screen it was raised on.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /** Logs eventName with params (may be empty) and the screen name. */
    public static void logEvent(String eventName, String screen, Bundle params) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        if (screen != null) {
            bundle.putString("ScreenName", screen);
        }
        send(eventName, bundle);
    }

    /**
     * Logs an interaction: label is what was touched, value an optional detail, action the kind of
     * touch (for example "Click"), id an optional number such as a store id (0 for none).
     */
    public static void logInteraction(int id, String label, String value, String action, String extra, String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", screen);
        bundle.putString("EventAction", action);
        if (label != null) {
            bundle.putString("EventLabel", label);
        }
        if (value != null) {
            bundle.putString("EventValue", value);
        }
        if (extra != null) {
            bundle.putString("Extra", extra);
        }
        if (id != 0) {
            bundle.putInt("Id", id);
        }
        send(screen != null ? screen : "Location", bundle);
    }

    private static void send(String eventName, Bundle bundle) {
        if (App.context == null) {
            return;
        }
        // Firebase event names allow letters, digits and underscores only.
        String name = eventName.replaceAll("[^A-Za-z0-9_]", "_");
        FirebaseAnalytics.getInstance(App.context).logEvent(name, bundle);
    }
}
