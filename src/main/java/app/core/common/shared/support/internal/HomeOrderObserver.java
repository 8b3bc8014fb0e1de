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
        Integer num = (Integer) value;
        int i = HomeFragment.DEFAULT_VALUE;
        HomeFragment homeFragment = this.fragment;
        // The loader is hidden on every update, including a null status.
        homeFragment.hideLoader();
        if (num != null) {
            // Status 1, or position 3 with any status, goes to order-type handling. Status 2
            // elsewhere proceeds to checkout, and other statuses do nothing.
            if (num.intValue() != 1 && this.position != 3) {
                if (num.intValue() == 2) {
                    HomeFragment.HomeHostCallbacks callbacks = homeFragment.hostCallbacks;
                    float f = homeFragment.amount;
                    // Null food instructions are passed on as an empty string.
                    String foodInstr = this.orderInfo.getFoodInstr() == null ? "" : (String) this.orderInfo.getFoodInstr();
                    callbacks.proceedToCheckout(f, this.position, foodInstr);
                }
            } else {
                homeFragment.hostCallbacks.handleOrderType(this.position);
            }
        }
    }
}
