/*
 * Backs the order history and order selection screens. Each page request goes through the
 * repository's API client into a fresh LiveData, which an ObserverDispatcher watches, and the
 * screens read the resulting list and failure streams. The screen name is also reported to
 * analytics.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;

/**
 * Loads the user's orders page by page for the order history and the order selection screens.
 */
public final class OrderSelectionViewModel extends ViewModel {
    public final HomeWidgetsPresenter repository;
    public final MutableLiveData<OrderListModel> orderListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    /**
     * The same streams under the names the order selection screen uses.
     */
    public final MutableLiveData<OrderListModel> events = orderListLiveData;
    public final MutableLiveData<Event<FailureResponse>> uiEvents = failureLiveData;
    public String title;
    public String screenName;
    public String screenClass;

    public OrderSelectionViewModel(HomeWidgetsPresenter repository) {
        this.repository = repository;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
        // Reported on every call, even if the name did not change.
        AnalyticsTracker.trackScreen(screenName);
    }

    public final void setScreenClass(String screenClass) {
        this.screenClass = screenClass;
    }

    public final boolean isLoggedIn() {
        return PrefManager.getInstance().isLoggedIn();
    }

    /**
     * Requests the first page.
     */
    public final void loadOrders() {
        loadPage(1);
    }

    /**
     * Does the same as loadOrders; both always start again from page 1.
     */
    public final void fetchOrders() {
        loadPage(1);
    }

    /**
     * The page's result reaches orderListLiveData, or failureLiveData on failure.
     */
    public final void loadPage(int page) {
        // A new source for each request keeps each page's response apart from earlier ones.
        MutableLiveData source = new MutableLiveData<>();
        repository.appComponent.apiServiceManager.apiClient.getOrderList(page, 0)
                .enqueue(new OrderListCallback(repository, source));
        // observeForever attaches with no lifecycle owner, and LiveData hands a newly added
        // observer the current value, so a response that arrives first is still delivered.
        source.observeForever(new ObserverDispatcher(this, 18));
    }
}
