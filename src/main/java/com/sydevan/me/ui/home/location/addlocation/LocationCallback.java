/*
 * Dialog callback for the location screen: the negative button opens the menu through the host,
 * and the positive button does nothing.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class LocationCallback implements DialogUtils.DialogCallback {

    public final LocationFragment fragment;

    public LocationCallback(LocationFragment fragment) {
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
