package com.sydevan.me.util;

import android.content.DialogInterface;

import com.sydevan.me.ui.home.menu.cart.CartCouponListener;

/**
 * When the cart dialog is dismissed, skips the surprise coupon unless the shared flag shows that
 * the user already acted.
 */
public final class CartDismissListener implements DialogInterface.OnDismissListener {

    public final boolean[] flags;
    public final DialogUtils.RatingListener callback;

    public CartDismissListener(boolean[] flags, CartCouponListener checkoutCallback) {
        this.flags = flags;
        // Stored as RatingListener but cast back to CartCouponListener when used.
        this.callback = checkoutCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if(!flags[0]){
            ((CartCouponListener) callback).skipSurpriseCoupon();
        }
    }
}
