package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

/**
 * The server asks for the cart to change before ordering: either button takes the user back to
 * the cart.
 */
public final class ChangeCartCallback implements DialogUtils.DialogCallback {
    public final CheckOutFragment fragment;

    public ChangeCartCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.listener2.goBack();
    }

    @Override
    public void onNegative() {
        fragment.listener2.goBack();
    }
}
