package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;

/**
 * Buttons of the "coupon not applied" dialog. Continue goes on to checkout without the coupon;
 * cancel keeps the cart. Either way the dialog closes and may show again on a later tap.
 */
public final class CouponNotAppliedCallback {
    public final CartFragment fragment;

    public CouponNotAppliedCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    public final void onContinue(Dialog dialog) {
        dialog.dismiss();
        fragment.couponNotAppliedDialog = null;
        fragment.removeCouponAndRevalidate();
    }

    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
        fragment.couponNotAppliedDialog = null;
    }
}
