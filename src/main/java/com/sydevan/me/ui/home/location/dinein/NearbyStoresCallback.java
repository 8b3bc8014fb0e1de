/*
 * Once a location fetch completes, tells the fragment's host how many stores were found and passes
 * along the fetched location. The store list is captured at construction, and a null list is
 * reported as a count of 0.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

public final class NearbyStoresCallback implements LocationFetchListener {

    public final DineInFragment fragment;
    public final List stores;

    public NearbyStoresCallback(DineInFragment dineInFragment, List list) {
        this.fragment = dineInFragment;
        this.stores = list;
    }

    @Override
    public final void onLocationFetched(Location location) {
        DineInFragment dineInFragment = this.fragment;
        DineInFragment.DineInHost dineInHost = dineInFragment.host;
        List list = this.stores;
        dineInHost.onAddressesLocated(list != null ? list.size() : 0, location);
    }
}
