/*
 * Observer made for one reorder, holding the order and the delivery type captured when it was
 * created. Its incoming value only signals that the items are in the cart and is never read.
 */
package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Receives the reordered items once they are in the cart, and opens the cart.
 */
public final class ReorderObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int deliveryType;
    public final OrderInfo orderInfo;

    public ReorderObserver(HomeFragment fragment, int deliveryType, OrderInfo orderInfo) {
        this.fragment = fragment;
        this.deliveryType = deliveryType;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onChanged(Object value) {
        // Without a view nothing happens, and the loader stays as it was.
        if (fragment.getView() == null) {
            return;
        }
        // The loader is hidden and the captured order is stored as reorderInfo before openCart, so
        // the cart opens with that order in place.
        fragment.hideLoading();
        fragment.reorderInfo = orderInfo;
        fragment.hostCallbacks.openCart();
    }
}
