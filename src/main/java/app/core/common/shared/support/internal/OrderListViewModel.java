package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.order.OrderListModel;

import java.util.List;

/**
 * Orders of the user, and the failures met while loading them.
 */
public final class OrderListViewModel extends ViewModel {
    public final OrderListLoader orderListLoader;
    public final MutableLiveData<OrderListModel> orderListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> errorLiveData = new MutableLiveData<>();
    /**
     * The same failures under the name the order list events use.
     */
    public final MutableLiveData<Event<FailureResponse>> failureEvent = errorLiveData;
    public final MutableLiveData<Event<List>> ordersEvent = new MutableLiveData<>();
    public String screenName;

    public OrderListViewModel(OrderListLoader orderListLoader) {
        this.orderListLoader = orderListLoader;
    }

    /**
     * Names the screen for analytics.
     */
    public final void init(String screenName) {
        this.screenName = screenName;
        AnalyticsTracker.trackScreen(screenName);
    }

    /**
     * The tracking steps are hidden while tracking is turned off.
     */
    public final boolean isStatusHidden() {
        return orderListLoader.appComponent.prefManager.isTrackingDisabled();
    }
}
