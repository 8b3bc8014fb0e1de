package app.shared;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sydevan.gms.map.AmericanaMap;

import app.core.common.shared.support.internal.MapCallback;

/**
 * Hands the loaded map, wrapped as an AmericanaMap, to the screen that asked for it.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapCallback callback;

    public MapReadyCallback(MapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        callback.onMapReady(new AmericanaMap(googleMap));
    }
}
