/*
 * Prepares checkout loading on the fragment: it marks the order as a future order when any cart
 * item is unavailable, then loads the cart and refreshes the cart state.
 */
package com.sydevan.me.ui.home.menu.checkout;

public final class CheckOutLoadRunnable implements Runnable {
    public final CheckOutFragment fragment;

    public CheckOutLoadRunnable(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public final void run() {
        CheckOutFragment checkOutFragment = this.fragment;
        if (checkOutFragment.hasUnavailableItem()) {
            checkOutFragment.isFutureOrder = true;
        }
        checkOutFragment.tryLoadCart();
        checkOutFragment.cartState.refreshCart();
    }
}
