/*
 * Dialog callback whose negative action asks the screen's host to retry; the positive action does
 * nothing here.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class LocationRetryCallback implements DialogUtils.DialogCallback {

    public final DeliveryPickupFragment fragment;

    public LocationRetryCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
        this.fragment.host.retry();
    }
}
