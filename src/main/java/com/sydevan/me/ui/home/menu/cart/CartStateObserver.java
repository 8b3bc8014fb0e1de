/*
 * Stores the optional go-green config carried by an event on the fragment. It then redraws the
 * cart list with that config and the other fields the fragment holds.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OptionalGoGreenConfig;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Takes the optional go-green config requested for the cart's products and redraws the list with
 * it.
 */
public final class CartStateObserver implements LiveDataObserver {
    public final CartFragment fragment;
    public final int index;

    public CartStateObserver(CartFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        Event<OptionalGoGreenConfig> event = (Event<OptionalGoGreenConfig>) value;
        // A null or already-handled event leaves both the stored config and the list untouched.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // Stored before the redraw, so later redraws by the other cart observers, which read
        // fragment.optionalGoGreenConfig, keep passing this config.
        fragment.optionalGoGreenConfig = event.getData();
        fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode,
                fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.instructionModel,
                fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(),
                fragment.potentialEarning);
    }
}
