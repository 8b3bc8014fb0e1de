/*
 * Location fetch listener for the carhop screen that forwards the fetched location to the host
 * along with the size of the list it was built with.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

public final class CarhopLocationListener implements LocationFetchListener {

    public final CarhopFragment fragment;
    public final List locations;

    public CarhopLocationListener(CarhopFragment fragment, List locations) {
        this.fragment = fragment;
        this.locations = locations;
    }

    @Override
    public final void onLocationFetched(final Location location) {
        // A null list is reported as a count of 0 instead of failing.
        fragment.host.onAddressesLocated(locations != null ? locations.size() : 0, location);
    }
}
