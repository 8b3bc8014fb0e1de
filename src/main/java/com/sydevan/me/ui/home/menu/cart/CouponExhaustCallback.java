package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils;

/**
 * The coupon's usage is used up: reviewing the cart drops the coupon and validates again.
 * Dismissing keeps the cart as it is.
 */
public final class CouponExhaustCallback implements DialogUtils.DialogCallback {
    public final CartFragment fragment;

    public CouponExhaustCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.usageExhaustDialog = null;
        fragment.removeCouponAndRevalidate();
    }

    @Override
    public final void onNegative() {
        fragment.usageExhaustDialog = null;
    }
}
