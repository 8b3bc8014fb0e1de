package app.core.common.shared.support.internal;

import android.location.Location;

/**
 * Told about the device location LocationHelper fetched; the location may be null when none is
 * known. Listeners implement one of the two names; the first leads to the second.
 */
public interface LocationFetchListener {
    default void onLocationFetched(Location location) {
        onLocationReceived(location);
    }

    default void onLocationReceived(Location location) {
    }

    /**
     * No location could be fetched.
     */
    default void onLocationFailed() {
    }
}
