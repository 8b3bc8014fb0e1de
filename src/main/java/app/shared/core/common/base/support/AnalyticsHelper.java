/*
 * Static entry points for analytics that keep no state. Each method passes its arguments unchanged
 * to one tracker call, except the order-mode click, which goes to AnalyticsLogger instead. The
 * cart click is the only method that builds its own payload, a Bundle filled from the saved
 * address.
 */
package app.shared.core.common.base.support;

import android.os.Bundle;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.SavedAddress;

import app.core.common.shared.support.internal.AnalyticsLogger;
import app.core.common.shared.support.internal.AnalyticsTracker;

/**
 * The analytics events of the home, location and login screens, sent through AnalyticsTracker.
 */
public final class AnalyticsHelper {
    /**
     * There are no instances; every method is static.
     */
    private AnalyticsHelper() {
    }

    public static void logEvent(String eventName, String category, Bundle params) {
        AnalyticsTracker.logEvent(eventName, category, params);
    }

    /**
     * The ten strings reach trackEvent in this order, so a swapped argument lands in the wrong
     * event field.
     */
    public static void logEvent(String eventName, String screenName, String screenClass, String action, String label,
                                String value1, String value2, String value3, String value4, String value5) {
        AnalyticsTracker.trackEvent(eventName, screenName, screenClass, action, label, value1, value2, value3, value4, value5);
    }

    /**
     * This makes the same call, with the same arguments, as the three-argument logEvent above.
     */
    public static void logFirebaseEvent(String eventName, String category, Bundle params) {
        AnalyticsTracker.logEvent(eventName, category, params);
    }

    public static void trackEvent(TrackingEvent event) {
        AnalyticsTracker.trackEvent(event);
    }

    public static void logLoginMethod(String method, String category) {
        AnalyticsTracker.trackLoginMethod(method, category);
    }

    /**
     * The send flag passes through to logPickupEvent as given.
     */
    public static void logQrPopup(DeepLinkPickupData pickupData, String action, String label, boolean send) {
        AnalyticsTracker.logPickupEvent(pickupData, action, label, send);
    }

    /**
     * Unlike the other methods, this one goes to AnalyticsLogger.logInteraction, with the
     * arguments in the same order.
     */
    public static void logOrderModeClick(int id, String label, String value, String action, String extra, String screen) {
        AnalyticsLogger.logInteraction(id, label, value, action, extra, screen);
    }

    /**
     * A click on the cart, with the delivery type of the saved address when there is one.
     */
    public static void logCartClick(SavedAddress savedAddress, String screenName) {
        Bundle bundle = new Bundle();
        AnalyticsTracker.putSavedAddress(bundle, savedAddress);
        // The screen name fills the category position of the three-argument logEvent, and the
        // bundle is its params.
        AnalyticsTracker.logEvent("CartClick", screenName, bundle);
    }
}
