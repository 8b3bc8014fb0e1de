package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Starts rider tracking of its order through the listener once the rider login is known, or
 * reports that tracking is not available.
 */
public abstract class RiderTrackingLauncher {
    public OrderInfo order;
    public RiderTrackingListener listener;

    public abstract void onTrackingUnavailable(boolean show);
}
