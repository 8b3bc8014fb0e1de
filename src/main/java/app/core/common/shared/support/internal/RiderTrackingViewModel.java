package app.core.common.shared.support.internal;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;

/**
 * View model of the rider tracking screens. The order status is polled from the backend through
 * orderRepository; the rider's own status is read from the order's Firestore document once the
 * stored tracking login is loaded.
 */
public final class RiderTrackingViewModel extends ViewModel {
    public final OrderStatusRepository orderRepository;
    public final MutableLiveData<Event<OrderSatusModel>> statusUpdates = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureUpdates = new MutableLiveData<>();
    public final MutableLiveData<Event<RiderTrackingLoginModel>> trackingData = new MutableLiveData<>();
    public final MutableLiveData<Event<RiderTrackingOrderStatusModel>> orderUpdates = new MutableLiveData<>();
    // The feedback screen reads the rider status under this name; it is the same live data.
    public final MutableLiveData<Event<RiderTrackingOrderStatusModel>> orderStatusLiveData = orderUpdates;
    public final MutableLiveData<Event<Result<OrderInfo>>> orderInfoLiveData = new MutableLiveData<>();
    public String screenName;
    public ListenerRegistration registration;

    public RiderTrackingViewModel(OrderStatusRepository orderRepository) {
        this.orderRepository = orderRepository;
    }

    /**
     * Null when no config is stored or it cannot be read.
     */
    public final RiderTrackingConfigModel getRiderTrackingConfig() {
        String json = PrefManager.getInstance().preferences.getString("RIDER_TRACKING_CONFIG", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RiderTrackingConfigModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Publishes the stored tracking login; its observers start tracking the order when it holds an
     * access token.
     */
    public final void load() {
        String json = PrefManager.getInstance().preferences.getString("RIDER_TRACKING_LOGIN_DATA", "");
        RiderTrackingLoginModel login = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                login = new Gson().fromJson(json, RiderTrackingLoginModel.class);
            } catch (Exception ignored) {
            }
        }
        trackingData.setValue(new Event<>(login));
    }

    public final void startObserving() {
        load();
    }

    /**
     * Listens to order/{orderId}. Each snapshot is published on orderUpdates; a later call replaces
     * the earlier listener.
     */
    public final void trackOrder(String orderId) {
        if (registration != null) {
            registration.remove();
        }
        registration = FirebaseFirestore.getInstance().collection("order").document(orderId)
                .addSnapshotListener((snapshot, error) -> {
                    if (snapshot != null && snapshot.exists()) {
                        orderUpdates.setValue(new Event<>(snapshot.toObject(RiderTrackingOrderStatusModel.class)));
                    }
                });
        // The order itself is read again so the screen shows its latest details.
        ApiServiceManager.getInstance().apiService.getOrderInfo(orderId).enqueue(new OrderInfoCallback(orderInfoLiveData));
    }

    /**
     * Polls the order status until fetchOnce is set; failures reach failureUpdates only when
     * notifyFailure is set.
     */
    public final void fetchOrder(String orderId, boolean fetchOnce, boolean notifyFailure) {
        orderRepository.fetchOrderStatus(statusUpdates, failureUpdates, fetchOnce, orderId, notifyFailure);
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void logScreenView(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("page_type", screenName);
        AnalyticsTracker.logEvent("screen_view_custom", screenName, bundle);
    }

    public final void logOrderStatus(String event, String status, String screen, OrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderId", orderInfo.getId());
        bundle.putString("OrderStatus", status);
        AnalyticsTracker.logEvent(event, screen, bundle);
    }

    public final void logTrackingEvent(OrderInfo orderInfo, String status, String action, String message,
                                       String driverPhone) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderId", orderInfo.getId());
        bundle.putString("OrderStatus", status);
        bundle.putString("EventAction", action);
        bundle.putString("Message", message);
        bundle.putString("DriverPhoneAvailable", driverPhone);
        AnalyticsTracker.logEvent("RiderTracking", "RiderTrackingOrderStatus", bundle);
    }

    /**
     * A null screen logs under the name set with setScreenName.
     */
    public final void logEvent(String screen, String action, OrderInfo orderInfo, String deliveryStatus,
                               String driverPhone, String status, String message) {
        Bundle bundle = new Bundle();
        if (orderInfo != null) {
            bundle.putString("OrderId", orderInfo.getId());
        }
        bundle.putString("EventAction", action);
        bundle.putString("DeliveryStatus", deliveryStatus);
        bundle.putString("DriverPhoneAvailable", driverPhone);
        bundle.putString("OrderStatus", status);
        bundle.putString("Message", message);
        AnalyticsTracker.logEvent("RiderTrackingFeedback", screen != null ? screen : screenName, bundle);
    }

    @Override
    protected final void onCleared() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        orderRepository.disposables.clear();
    }
}
