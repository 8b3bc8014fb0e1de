/*
 * Passes the fetched device location to the pickup screen's host, together with the number of
 * stores given at construction.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

public final class StoreSearchLocationCallback implements LocationFetchListener {

    public final DeliveryPickupFragment fragment;

    public final List stores;

    public StoreSearchLocationCallback(DeliveryPickupFragment fragment, List list) {
        this.fragment = fragment;
        this.stores = list;
    }

    @Override
    public void onLocationFetched(Location location) {
        // A null store list is reported as zero stores.
        this.fragment.host.onStoresFound(this.stores != null ? this.stores.size() : 0, location);
    }
}
