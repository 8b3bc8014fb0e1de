/*
 * Runnable that records a new last-menu timestamp in the repository and then asks the host
 * listener to refresh the menu.
 */
package com.sydevan.me.ui.home.menu.checkout;

public final class DelayedRefreshRunnable implements Runnable {
    public final CheckOutFragment fragment;

    public DelayedRefreshRunnable(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cardPaymentData.repository2.updateLastMenuTimestamp();
        fragment.listener2.refreshMenu();
    }
}
