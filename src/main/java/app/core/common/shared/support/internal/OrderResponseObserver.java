package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.Data;

/**
 * The answer to placing an order, for the checkout manager: every result is passed into liveData
 * without changing it.
 */
public final class OrderResponseObserver extends NetworkCallback<Data> {
    public final CheckOutManager manager;
    public final MutableLiveData<Result<Data>> liveData;

    public OrderResponseObserver(CheckOutManager manager, MutableLiveData<Result<Data>> liveData) {
        this.manager = manager;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<Data> result) {
        liveData.setValue(result);
    }
}
