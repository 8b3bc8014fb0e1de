/*
 * Dialog callback whose positive button is a no-op and whose negative button sends the user to the
 * menu through the fragment listener's explore action.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils;

public final class CartPrimaryActionListener implements DialogUtils.DialogCallback {
    public final CartFragment fragment;

    public CartPrimaryActionListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        fragment.listener.onExploreMenuClicked();
    }
}
