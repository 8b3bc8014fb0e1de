package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Status of a tracked order: each fetched status is published once on orderStatusEvent, a failed
 * fetch on failureEvent.
 */
public final class OrderTrackingViewModel extends ViewModel {
    public final MutableLiveData<Event<OrderInfo.OrderStatus>> orderStatusEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
}
