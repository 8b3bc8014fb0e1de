package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;

/**
 * Receives the serving area found for a location: the address is shown and the location checked
 * with the server; an area outside service shows the failure.
 */
public final class LocationAreaObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final String address;
    public final double latitude;
    public final double longitude;

    public LocationAreaObserver(HomeFragment fragment, String address, double latitude, double longitude) {
        this.fragment = fragment;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        if (fragment.getView() == null || result == null) {
            return;
        }
        if (result.isSuccessful()) {
            fragment.tvAdress.setText(address);
            fragment.checkLocation(latitude, longitude, address, false);
        } else {
            fragment.showFailure(result.getFailureResponse());
        }
    }
}
