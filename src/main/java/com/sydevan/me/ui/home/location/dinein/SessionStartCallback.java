/*
 * Dialog callback whose negative choice restarts the dine-in flow. It resets the session, sets the
 * order type to Dinein, pops the host to its root, refreshes the menu and opens dine-in again with
 * the fragment's checkout and cart flags.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.util.DialogUtils;

public final class SessionStartCallback implements DialogUtils.DialogCallback {

    public final DineInFragment fragment;

    public SessionStartCallback(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        DineInFragment dineInFragment = this.fragment;
        // The steps run in order, so navigateDineIn opens only after the session is reset and the
        // order type is set.
        try {
            dineInFragment.resetSession();
            dineInFragment.storeViewModel.setOrderType("Dinein");
            dineInFragment.host.popToRoot();
            dineInFragment.host.refreshMenu();
            dineInFragment.host.navigateDineIn(dineInFragment.isForCheckout, dineInFragment.isForCart);
        } catch (Exception unused) {
        }
    }
}
