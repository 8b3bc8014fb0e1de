/*
 * Passes a cart line's customization event from the fragment's LiveData to the fragment's
 * listener, which opens the customization screen for the event's data.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Opens the customization of a cart line once per event.
 */
public final class CartEventObserver implements LiveDataObserver {
    public final CartFragment fragment;

    public CartEventObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event<DetailProductCustomizationCart> event = (Event<DetailProductCustomizationCart>) value;
        // A null event, one that reports itself already handled, or a fragment with no listener
        // set does nothing here.
        if (event != null && !event.isAlreadyHandled() && fragment.listener != null) {
            fragment.listener.openProductCustomization(event.getData());
        }
    }
}
