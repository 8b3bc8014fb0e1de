/*
 * Bridges the Google Maps ready callback to the status screen, wrapping the GoogleMap in the app's
 * own map type before passing it on.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sydevan.gms.map.AmericanaMap;

import com.sydevan.me.ui.home.menu.track_order.RiderTrackOrderStatusFragment;

/**
 * Hands the loaded map to the status screen.
 */
public final class MapReadyListener implements OnMapReadyCallback {
    public final RiderTrackOrderStatusFragment fragment;

    public MapReadyListener(RiderTrackOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A new wrapper is made on each call, and the fragment gets the map only through that
        // wrapper.
        fragment.onMapReady(new AmericanaMap(googleMap));
    }
}
