package app.shared.core.common.base.support;

import com.sydevan.me.data.model.SavedAddress;

import app.core.common.shared.support.internal.AnalyticsTracker;

public final class AddressAnalytics {
    private AddressAnalytics() {
    }

    /**
     * Records the delivery type of the saved address as a user property; nothing without one.
     */
    public static void updateAddress(SavedAddress address) {
        if (address != null) {
            AnalyticsTracker.setUserProperty("delivery_type", String.valueOf(address.getDeliveryType()));
        }
    }
}
