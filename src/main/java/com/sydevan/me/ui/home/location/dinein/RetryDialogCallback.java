/*
 * Callback for the prompt shown on a 409 failure: the positive choice sends the host to the menu,
 * and the negative choice does nothing.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.util.DialogUtils;

public final class RetryDialogCallback implements DialogUtils.DialogCallback {

    public final DineInFragment fragment;

    public RetryDialogCallback(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void onPositive() {
        this.fragment.host.onExploreMenuClicked();
    }

    @Override
    public final void onNegative() {
    }
}
