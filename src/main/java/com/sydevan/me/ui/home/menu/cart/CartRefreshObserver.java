/*
 * Redraws the cart list when an instructions event arrives. The event's AddInstructionModel takes
 * the place of the view model's instructionModel, and every other argument comes from the
 * fragment's current fields.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Event;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Redraws the list with the delivery instructions of the event.
 */
public final class CartRefreshObserver implements LiveDataObserver {
    public final CartFragment fragment;

    public CartRefreshObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event<AddInstructionModel> event = (Event<AddInstructionModel>) value;
        // The event is ignored if it is null, already handled, or arrives before cartItems is set.
        if (event == null || event.isAlreadyHandled() || fragment.cartItems == null) {
            return;
        }
        // The instructions go only into this redraw and are not stored on the fragment. A later
        // redraw by another observer passes cartViewModel.instructionModel again.
        fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode,
                fragment.validationResponse, fragment.selectedFreeItems, event.getData(),
                fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(),
                fragment.potentialEarning);
    }
}
