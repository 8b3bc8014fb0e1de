package com.sydevan.me.ui.home.menu.cart;

import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;

/**
 * Replacing the saved coupon applies the loyalty coupon the cart was opened with.
 */
public final class ReplaceCouponCallback implements loyaltyFailureDialogListener {
    public final CartFragment fragment;

    public ReplaceCouponCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void positiveButtonClicked() {
        fragment.applyCouponCode(fragment.loyaltyCoupon);
    }

    @Override
    public final void crossButtonClicked() {
    }

    @Override
    public final void termsConditionClicked() {
    }
}
