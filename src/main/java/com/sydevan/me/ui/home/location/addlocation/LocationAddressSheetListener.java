/*
 * Dismiss listener for the location address bottom sheet that only keeps its LocationFragment.
 */
package com.sydevan.me.ui.home.location.addlocation;

public final class LocationAddressSheetListener implements LocationAddressBottomSheet.DismissListener {

    public final LocationFragment fragment;

    public LocationAddressSheetListener(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
