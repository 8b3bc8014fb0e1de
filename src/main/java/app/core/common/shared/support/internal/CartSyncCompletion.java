package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.functions.Action;

/**
 * One item of an order is back in the cart; after the last one the caller is told the cart is
 * ready.
 */
public final class CartSyncCompletion implements Action {
    public final HomeSyncRepository owner;
    public final OrderInfo order;
    public final int index;
    public final MutableLiveData callback;

    public CartSyncCompletion(HomeSyncRepository owner, OrderInfo order, int index, MutableLiveData callback) {
        this.owner = owner;
        this.order = order;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (index == order.getItems().size() - 1) {
            callback.postValue(Boolean.TRUE);
        }
    }
}
