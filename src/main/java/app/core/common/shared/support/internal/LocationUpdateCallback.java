package app.core.common.shared.support.internal;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each location update to the helper's current listener, if it still has one.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final LocationHelper helper;

    public LocationUpdateCallback(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        LocationFetchListener listener = helper.listener;
        if (listener != null) {
            listener.onLocationFetched(result.getLastLocation());
        }
    }
}
