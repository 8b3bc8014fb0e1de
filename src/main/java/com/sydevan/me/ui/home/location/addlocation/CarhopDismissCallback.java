/*
 * Dialog callback for the carhop screen that does the reverse of the action callback: the negative
 * button opens the menu through the host, and the positive button does nothing.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class CarhopDismissCallback implements DialogUtils.DialogCallback {

    public final CarhopFragment fragment;

    public CarhopDismissCallback(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        fragment.host.onExploreMenuClicked();
    }
}
