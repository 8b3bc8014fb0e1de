package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.LocationValidator;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Index 0 is the delivery availability check of the checkout tap: once it answers, the cart is
 * validated. Any other index is the coupon event: a coupon applied elsewhere revalidates the cart.
 */
public final class CartDeliveryObserver implements LiveDataObserver {
    public final CartFragment fragment;
    public final int index;

    public CartDeliveryObserver(CartFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0: {
                Event<LocationValidator> event = (Event<LocationValidator>) value;
                if (event != null && !event.isAlreadyHandled()) {
                    event.getData();
                    fragment.networkPending = false;
                    fragment.refreshCartValidation();
                }
                return;
            }
            default: {
                Event<Boolean> event = (Event<Boolean>) value;
                if (event != null && !event.isAlreadyHandled() && Boolean.TRUE.equals(event.getData())) {
                    fragment.refreshCartValidation();
                }
            }
        }
    }
}
