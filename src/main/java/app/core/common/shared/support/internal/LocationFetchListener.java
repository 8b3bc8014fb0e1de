package app.core.common.shared.support.internal;

import android.location.Location;

/**
 * Told about the device location LocationHelper fetched; the location may be null when none is known.
 */
public interface LocationFetchListener {
    void onLocationFetched(Location location);
}
