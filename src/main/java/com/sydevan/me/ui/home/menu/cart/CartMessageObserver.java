/*
 * Takes the loyalty potential-earning result, stores it on the fragment and redraws the cart list
 * from the fragment's current fields. Because the earning is stored first, the earning row updates
 * together with every other row.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Keeps the loyalty points the order may earn and redraws the list, which shows them in its
 * earning row.
 */
public final class CartMessageObserver implements LiveDataObserver {
    public final CartFragment fragment;

    public CartMessageObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null result, or a cart not loaded yet, returns before anything is stored, so
        // potentialEarning keeps its previous value.
        if (value == null || fragment.cartItems == null) {
            return;
        }
        // The other cart observers pass fragment.potentialEarning when they redraw, so storing it
        // here keeps the earning row in their later redraws too.
        fragment.potentialEarning = (LoyaltyPotentialEarningResponse) value;
        fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode,
                fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.instructionModel,
                fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(),
                fragment.potentialEarning);
    }
}
