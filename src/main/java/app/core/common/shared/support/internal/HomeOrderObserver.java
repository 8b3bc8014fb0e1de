/*
 * Handles an order status value for the home fragment, bound at construction to a position and an
 * order. It always hides the loader first. A status of 1, or any non-null status at position 3,
 * hands the position to the host's order-type handler. Status 2 at other positions proceeds to
 * checkout with the fragment's amount and the order's food instructions.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.core.common.support.util.LiveDataObserver;

public final class HomeOrderObserver implements LiveDataObserver {
    public final HomeFragment fragment;
    public final int position;
    public final OrderInfo orderInfo;

    public HomeOrderObserver(HomeFragment homeFragment, int pos, OrderInfo orderInfo) {
        this.fragment = homeFragment;
        this.position = pos;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onChanged(Object value) {
        Integer status = (Integer) value;
        int i = HomeFragment.DEFAULT_VALUE;
        HomeFragment homeFragment = this.fragment;
        homeFragment.hideLoader();
        if (status != null) {
            if (status.intValue() != 1 && this.position != 3) {
                if (status.intValue() == 2) {
                    HomeFragment.HomeHostCallbacks callbacks = homeFragment.hostCallbacks;
                    float amount = homeFragment.amount;
                    // Missing food instructions become an empty string, so the host never receives
                    // null here.
                    String foodInstr = this.orderInfo.getFoodInstr() == null ? "" : (String) this.orderInfo.getFoodInstr();
                    callbacks.proceedToCheckout(amount, this.position, foodInstr);
                }
            } else {
                homeFragment.hostCallbacks.handleOrderType(this.position);
            }
        }
    }
}
