package lib.app.core.common.shared.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.OrderStatusViewModel;

/**
 * State of the track order screens: the order id and mobile number form with its errors, the
 * tracked order, the recent placed orders, and the status and data of the order shown on the map.
 */
public final class TrackOrderViewModel extends ViewModel {
    public final OrderStatusViewModel repository;
    /**
     * The same repository under the names the status screen uses.
     */
    public final OrderStatusViewModel orderStatusViewModel;
    public final OrderStatusViewModel baseRepository;

    public final MutableLiveData<Event<ValidationError>> orderIdError = new MutableLiveData<>();
    public final MutableLiveData<Event<ValidationError>> mobileError = new MutableLiveData<>();
    /**
     * FALSE when a submit was rejected before any request was sent.
     */
    public final MutableLiveData<Event<Boolean>> submitState = new MutableLiveData<>();
    /**
     * The order found for the order id and mobile number. trackOrderSource is the reply of the
     * latest request, the only source it listens to.
     */
    public final MediatorLiveData<Event<OrderInfo>> trackOrderResult = new MediatorLiveData<>();
    public LiveData trackOrderSource;
    /**
     * A failed request, shown by both screens.
     */
    public final MutableLiveData<Event<FailureResponse>> statusResult = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> orderLiveData = statusResult;
    /**
     * The placed orders stored on this device, newest first.
     */
    public final MediatorLiveData<List<OrderInfo>> recentOrders = new MediatorLiveData<>();

    /**
     * The status of the shown order, from the latest status request (orderStatusSource).
     */
    public final MediatorLiveData<Event<OrderInfo.OrderStatus>> orderStatusLiveData = new MediatorLiveData<>();
    public LiveData orderStatusSource;
    /**
     * The shown order of the user's own orders, from the stored order and the server.
     */
    public final MediatorLiveData<OrderInfo> orderDataLiveData = new MediatorLiveData<>();

    public String title;
    public String screenName;

    public TrackOrderViewModel(OrderStatusViewModel repository) {
        this.repository = repository;
        this.orderStatusViewModel = repository;
        this.baseRepository = repository;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
        AnalyticsTracker.trackScreen(screenName);
    }

    public final String getLanguage() {
        return PrefManager.getLanguage();
    }

    /**
     * While tracking is turned off the status steps stay closed.
     */
    public final boolean isStatusLocked() {
        return repository.dependencies.prefManager.isTrackingDisabled();
    }
}
