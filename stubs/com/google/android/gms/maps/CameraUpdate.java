// Stand-in for com.google.android.gms.maps.CameraUpdate (Play Services Maps, not served): a move of
// the camera to a point, with a zoom or keeping the current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, zoom != null ? zoom : current.zoom);
    }
}
