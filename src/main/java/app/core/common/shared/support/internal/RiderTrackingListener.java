package app.core.common.shared.support.internal;

/**
 * Opens the rider tracking of an order.
 */
public interface RiderTrackingListener {
    void onTrackOrder(String orderId);
}
