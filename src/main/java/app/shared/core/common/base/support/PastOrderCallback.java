package app.shared.core.common.base.support;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderListModel;

/**
 * Receives the past-orders page (the second order-list request of the home screen). Only a
 * successful answer is kept, in {@link #PAST_ORDERS}, for the screens that offer a reorder.
 */
public final class PastOrderCallback extends NetworkCallback<OrderListModel> {

    /** The last successful past-orders answer; empty until one arrives. */
    public static final MutableLiveData<OrderListModel> PAST_ORDERS = new MutableLiveData<>();

    public final Object repository;

    public PastOrderCallback(Object repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onResponse(Result<OrderListModel> response) {
        if (response.isSuccessful()) {
            PAST_ORDERS.postValue(response.getData());
        }
    }
}
