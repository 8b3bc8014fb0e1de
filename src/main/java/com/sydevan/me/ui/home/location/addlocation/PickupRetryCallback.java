/*
 * Dialog callback for when store pickup is unavailable. The negative action dismisses progress,
 * logs the step, resets pickup and asks the host to retry with the cart flags; the positive action
 * does nothing.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class PickupRetryCallback implements DialogUtils.DialogCallback {

    public final DeliveryPickupFragment fragment;

    public PickupRetryCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
        DeliveryPickupFragment fragment = this.fragment;
        // An exception in any step is discarded and the remaining steps are skipped.
        try {
            fragment.dismissProgress();
            fragment.viewModel.logPickupToDelivery("Pickup");
            fragment.host.resetPickup();
            fragment.host.onPickupConfirmed();
            fragment.host.retryPickup(fragment.isForCart,fragment.cartSource);
        } catch (Exception e) {
        }
    }
}
