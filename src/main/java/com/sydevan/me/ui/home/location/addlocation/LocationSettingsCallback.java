/*
 * Dialog callback whose positive action asks the screen's host to retry; the negative action does
 * nothing here.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class LocationSettingsCallback implements DialogUtils.DialogCallback {

    public final DeliveryPickupFragment fragment;

    public LocationSettingsCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        this.fragment.host.retry();
    }

    @Override
    public void onNegative() {
    }
}
