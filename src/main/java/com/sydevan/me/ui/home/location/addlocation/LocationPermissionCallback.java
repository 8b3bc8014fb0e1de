/*
 * Dialog callback for the pickup location prompt. The positive action only logs a denial, and only
 * while the screen is serviceable; the negative action asks the system for fine and coarse
 * location permission.
 */
package com.sydevan.me.ui.home.location.addlocation;

import androidx.core.app.ActivityCompat;

import com.sydevan.me.util.DialogUtils;


public final class LocationPermissionCallback implements DialogUtils.DialogCallback {

    public final DeliveryPickupFragment fragment;

    public LocationPermissionCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        DeliveryPickupFragment fragment = this.fragment;
        if (fragment.isServiceable) {
            // The pickup kind is read from the carhop radio button at the moment of the tap.
            fragment.viewModel.logLocationDenied("UseMyLocation", fragment.rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)", "Pickup");
        }
    }

    @Override
    public void onNegative() {
        // Request code 100 is what the activity's permission result will carry for this request.
        ActivityCompat.requestPermissions(this.fragment.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 100);
    }
}
