package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.model.Result;

/**
 * Posts each reply of the order feedback list, success or failure, as a one-shot Event.
 */
public final class OrderFeedbackCallback extends NetworkCallback<OrderListModel> {
    public final MutableLiveData<Event<Result<OrderListModel>>> liveData;

    public OrderFeedbackCallback(MutableLiveData<Event<Result<OrderListModel>>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Result<OrderListModel> result) {
        liveData.setValue(new Event<>(result));
    }
}
