/*
 * Forwards a fetched device location to the fragment's host along with the size of the list given
 * at construction, or 0 when that list is null.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

public final class DriveThruLocationReceiver implements LocationFetchListener {
    public final DriveThruFragment f;
    public final List l;
    public DriveThruLocationReceiver(DriveThruFragment f, List l) {
        this.f = f;
        this.l = l;
    }
    @Override public final void onLocationFetched(Location location) {
        f.host.onCurrentLocation(l != null ? l.size() : 0, location);
    }
}
