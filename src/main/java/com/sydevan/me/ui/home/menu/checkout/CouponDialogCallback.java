package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

/**
 * Result of the coupon entry sheet: a code was submitted, or the sheet closed without one.
 */
public interface CouponDialogCallback extends DialogUtils.CartListener {

    void onCouponSubmitted(String couponCode);

    void onCouponDialogDismissed();
}
