/*
 * Handles a location-permission dialog: the positive choice records a tracking event, tagged
 * carhop or store pickup, only while the fragment uses current location.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.sydevan.me.util.DialogUtils;


public final class DriveThruPermissionListener implements  DialogUtils.DialogCallback {
    public final DriveThruFragment fragment;
    public DriveThruPermissionListener(DriveThruFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onPositive() {
        if(fragment.usingCurrentLocation) {
            fragment.pickupViewModel.trackLocationEvent("UseMyLocation",fragment.rbPickupCarhop.isChecked() ? "Pickup(CarHop)":"Pickup(Store)","DriveThru");
        }
    }
    @Override public final void onNegative() {
        // Asks for both fine and coarse location, and the result comes back to the activity's
        // permission callback under request code 100.
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }
}
