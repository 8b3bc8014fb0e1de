/*
 * Tells the coupon callback that its dialog closed, unless a coupon was just submitted.
 */
package com.sydevan.me.util;

import android.content.DialogInterface;

import com.sydevan.me.ui.home.menu.checkout.CouponDialogCallback;

public final class CheckoutDismissListener implements DialogInterface.OnDismissListener {

    public final DialogUtils.CartListener callback;

    public CheckoutDismissListener(CouponDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // CouponApplyListener sets addOnsDoNotAsk before cancelling, so a dismissal caused by a
        // submit does not also report an unused dialog.
        if(callback!=null&&!DialogUtils.addOnsDoNotAsk){
            ((CouponDialogCallback) callback).onCouponDialogDismissed();
        }
    }
}
