package app.shared.core.common.base.support;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderListModel;

/**
 * Receives the past-orders page (the second order-list request of the home screen). Each answer is
 * kept, in {@link #PAST_ORDERS}, for the home screen's reorder card, which offers the latest order.
 */
public final class PastOrderCallback extends NetworkCallback<OrderListModel> {

    /** The last past-orders answer; empty until one arrives. */
    public static final MutableLiveData<Result<OrderListModel>> PAST_ORDERS = new MutableLiveData<>();

    public final Object repository;

    public PastOrderCallback(Object repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void onResponse(Result<OrderListModel> response) {
        PAST_ORDERS.postValue(response);
    }
}
