package com.sydevan.me.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CouponDialogCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.common.shared.support.internal.CartTextUtils;

/**
 * Submits the coupon text stored in DialogUtils.pendingText and closes the sheet; a click does
 * nothing when that text is empty or no callback is set.
 */
public final class CouponApplyListener implements View.OnClickListener {

    public final DialogUtils.CartListener callback;
    public final BottomSheetDialog dialog;

    public CouponApplyListener(CouponDialogCallback callback,
                               BottomSheetDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View v) {
        if (!CartTextUtils.isEmpty(DialogUtils.pendingText) && callback != null) {
            // Set before cancelling, so CheckoutDismissListener does not report the sheet as
            // closed without a coupon.
            DialogUtils.addOnsDoNotAsk = true;
            ((CouponDialogCallback) callback).onCouponSubmitted(DialogUtils.pendingText);
            dialog.cancel();
        }
    }
}
