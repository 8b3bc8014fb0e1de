// Stand-in for com.google.android.gms.maps.model.Marker (Play Services Maps, not served): a marker
// the map holds.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
