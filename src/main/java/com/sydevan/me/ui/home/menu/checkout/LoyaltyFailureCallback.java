/*
 * Listener for the loyalty failure dialog. The positive button reloads the cart, the terms link is
 * forwarded to the host listener, and the close button does nothing.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;

public final class LoyaltyFailureCallback implements loyaltyFailureDialogListener {
    public final CheckOutFragment fragment;

    public LoyaltyFailureCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void crossButtonClicked() {

    }

    @Override
    public void positiveButtonClicked() {
        // The argument true is passed through to reloadCart unchanged.
        fragment.cartState.reloadCart(true);
    }

    @Override
    public void termsConditionClicked() {
        fragment.listener2.termsConditionClicked();
    }
}
