// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Play Services Maps, not served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
