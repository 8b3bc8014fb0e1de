/*
 * Each public method builds a HashMap of properties and hands it to the default CleverTapAPI
 * instance, as an event, as a profile update, or, for enrolment, as both. The instance is looked
 * up again on every call from the app context held by NetworkManager.PelroliaAppContext. Calls
 * made while that context is null are dropped without error rather than queued.
 */
package com.pelrolia.sdk.common.events;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.pelrolia.sdk.data.remote.NetworkManager;

import java.util.HashMap;

/**
 * Sends the loyalty events and profile properties to CleverTap. Nothing is sent before the SDK
 * has its app context.
 */
public final class CTLoyaltyEvents {
    public static final CTLoyaltyEvents INSTANCE = new CTLoyaltyEvents();

    private CTLoyaltyEvents() {
    }

    /**
     * Returns null when no app context is set, and every caller checks for null before using the
     * result.
     */
    private CleverTapAPI getCleverTap() {
        Context context = NetworkManager.PelroliaAppContext.INSTANCE.getAppContext();
        return context == null ? null : CleverTapAPI.getDefaultInstance(context);
    }

    private void pushEvent(String eventName, HashMap<String, Object> properties) {
        CleverTapAPI cleverTap = getCleverTap();
        if (cleverTap != null) {
            cleverTap.pushEvent(eventName, properties);
        }
    }

    /**
     * Sends the event first and then marks the profile as a member with the same point count. Each
     * of the two pushes looks up the instance on its own.
     */
    public final void loyaltyEnrolmentSuccess(int points) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Points", points);
        pushEvent("Loyalty Enrolment Success", properties);
        CleverTapAPI cleverTap = getCleverTap();
        if (cleverTap != null) {
            HashMap<String, Object> profile = new HashMap<>();
            profile.put("Loyalty Member", true);
            profile.put("Loyalty Points", points);
            cleverTap.pushProfile(profile);
        }
    }

    public final void loyaltyWidgetShown(String widgetRefId) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Widget", widgetRefId);
        pushEvent("Loyalty Widget Shown", properties);
    }

    /**
     * All six values go into the map as given, so a null argument becomes a null property value.
     */
    public final void loyaltyTransaction(Integer rewardId, String rewardType, String couponCode, Float grandTotal, String orderId, String recommendation) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Reward Id", rewardId);
        properties.put("Reward Type", rewardType);
        properties.put("Coupon Code", couponCode);
        properties.put("Grand Total", grandTotal);
        properties.put("Order Id", orderId);
        properties.put("Recommendation", recommendation);
        pushEvent("Loyalty Transaction", properties);
    }

    public final void loyaltyPointsExpire(int points, String date) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Points", points);
        properties.put("Expiry", date);
        pushEvent("Loyalty Points Expire", properties);
    }

    /**
     * Puts the country code in front of the number when one is given: cCode "+44" and number
     * "7700900123" give "+447700900123". A null cCode sends the number alone. Only the profile is
     * updated; no event is pushed.
     */
    public final void updatePropertiesWithNumber(int points, String number, String cCode) {
        CleverTapAPI cleverTap = getCleverTap();
        if (cleverTap != null) {
            HashMap<String, Object> profile = new HashMap<>();
            profile.put("Loyalty Points", points);
            profile.put("Phone", cCode == null ? number : cCode + number);
            cleverTap.pushProfile(profile);
        }
    }
}
