/*
 * Network callback that routes a successful order list response through the repository's
 * processOrderList together with the target LiveData, and posts any failed response straight to
 * that LiveData.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderListModel;

public final class OrderListCallback extends NetworkCallback<OrderListModel> {
    public final HomeSyncRepository homeWidgetsPresenter;
    public final MutableLiveData callback;

    public OrderListCallback(HomeSyncRepository homeWidgetsPresenter, MutableLiveData callback) {
        super();
        this.homeWidgetsPresenter = homeWidgetsPresenter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<OrderListModel> response) {
        if (response.isSuccessful()) {
            homeWidgetsPresenter.processOrderList(callback, response);
        } else {
            // setValue is LiveData's main-thread setter, so this path expects onResponse to run on
            // the main thread.
            callback.setValue(response);
        }
    }
}
