package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

/**
 * The cart no longer matches what the server holds: confirming takes the user back to the cart to
 * review it; dismissing stays on checkout.
 */
public final class CartErrorCallback implements DialogUtils.DialogCallback {
    public final CheckOutFragment fragment;

    public CartErrorCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.listener2.goBack();
    }

    @Override
    public void onNegative() {
    }
}
