package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * An add-on was added to the cart from the checkout: the cart is loaded again so the new line and
 * the totals show.
 */
public final class ProductObserver implements Observer<Object> {
    public final CheckOutFragment fragment;

    public ProductObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        if (event == null || event.isAlreadyHandled() || !Boolean.TRUE.equals(event.getData())) {
            return;
        }
        fragment.isCartLoading = true;
        fragment.tryLoadCart();
    }
}
