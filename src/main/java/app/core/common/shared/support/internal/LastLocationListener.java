/*
 * Forwards the Location from a Play services success callback, unchanged, to the
 * LocationFetchListener it was built with.
 */
package app.core.common.shared.support.internal;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands the last known location of a LocationHelper to its listener.
 */
public final class LastLocationListener implements OnSuccessListener<Location> {
    public final int caseId;
    public final LocationFetchListener listener;
    public final LocationHelper helper;

    public LastLocationListener(int caseId, LocationFetchListener listener, LocationHelper helper) {
        this.caseId = caseId;
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Location location) {
        // The location can be null when none is known, and it is passed on as it is.
        listener.onLocationFetched(location);
    }
}
