package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.util.OrderConstants;

/**
 * The rider-tracking status screen: the host it reports to, the rider's last status and the
 * order status last logged. The attaching context must implement RiderTrackingStatusHost.
 */
public abstract class RiderTrackingStatusFragment extends RiderTrackingFragment {
    public static final int DEFAULT_STATE = 0;
    public static final int initMarker = 0;
    public static final int defaultIndex = 0;
    public RiderTrackingStatusHost host;
    public RiderTrackingOrderStatusModel riderStatus;
    public boolean subscribed = true; // true while the order observers may still be registered
    /**
     * The order status last logged by a status update; repeats are not logged again.
     */
    public OrderInfo.OrderStatus lastStatus = OrderInfo.OrderStatus.NONE;
    /**
     * Whom the order is tracked for, as the screen was opened with.
     */
    public OrderConstants.TrackOrderFor trackingMode;

    @Override
    public void onStart() {
        super.onStart();
        trackingMode = trackOrderFor;
    }

    public abstract boolean isScreenReady();

    public abstract void updateStatusUi(OrderInfo.OrderStatus status);

    public abstract void startPolling();

    public abstract void refreshOnResume();

    public final void updateStatus(OrderInfo.OrderStatus status) {
        updateStatusUi(status);
    }

    /**
     * The rider is on the way, so the rider's updates are followed.
     */
    public final void startRiderTracking() {
        startPolling();
    }

    public final void showCancelledStatus(boolean cancelled) {
        updateStatusUi(OrderInfo.OrderStatus.CANCELED);
    }

    /**
     * Shows the order's own status, or confirmed while it has none.
     */
    public final void showTrackingStatus(boolean tracking) {
        OrderInfo.OrderStatus status = orderInfo == null ? null : orderInfo.getStatus();
        updateStatusUi(status != null ? status : OrderInfo.OrderStatus.CONFIRMED);
    }

    /**
     * Callbacks the hosting screen must provide for navigation, errors and reloading the order.
     */
    public interface RiderTrackingStatusHost extends LocationListener {
        void showOrderInfo(OrderInfo orderInfo);

        void displayError(String message);

        void onBackClicked();

        void openTrackOrder(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackOrderFor);
        void openTrackOrderStatus(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackOrderFor, RiderTrackingOrderStatusModel riderTrackingOrderStatusModel);

        void openOrderDetails(OrderInfo orderInfo);

        void loadOrder(String orderId, boolean silent, boolean big);

        /**
         * Tracking is ready: the order opens on the tracking status screen.
         */
        default void onTrackingReady(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackOrderFor, RiderTrackingOrderStatusModel riderStatus) {
            openTrackOrderStatus(orderInfo, trackOrderFor, riderStatus);
        }
    }
}
