package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.util.DialogUtils;

/**
 * Closing the "coupon applied" dialog goes on with the free items of the validation, if any.
 */
public final class CouponAppliedCallback implements DialogUtils.DialogCallback {
    public final CartFragment fragment;
    public final CartValidationResModel validation;

    public CouponAppliedCallback(CartFragment fragment, CartValidationResModel validation) {
        this.fragment = fragment;
        this.validation = validation;
    }

    @Override
    public final void onPositive() {
        fragment.handleValidationResult(validation);
    }

    @Override
    public final void onNegative() {
        fragment.handleValidationResult(validation);
    }
}
