/*
 * Dialog callback for the explore-menu dialog raised by FailureResponseObserver on a 411 response.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.util.DialogUtils;

public final class CancelDialogCallback implements DialogUtils.DialogCallback {

    public final DineInFragment fragment;

    public CancelDialogCallback(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        // Only the negative choice leaves the flow, by sending the host to the menu; the positive
        // choice does nothing here.
        this.fragment.host.onExploreMenuClicked();
    }
}
