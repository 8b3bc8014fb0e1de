/*
 * Dialog callback for the carhop screen: the positive button sends the host to the menu through
 * onExploreMenuClicked, and the negative button does nothing.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class CarhopActionCallback implements DialogUtils.DialogCallback {

    public final CarhopFragment fragment;

    public CarhopActionCallback(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.host.onExploreMenuClicked();
    }

    @Override
    public final void onNegative() {}
}
