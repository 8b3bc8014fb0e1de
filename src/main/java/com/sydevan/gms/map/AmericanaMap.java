package com.sydevan.gms.map;

import com.google.android.gms.maps.GoogleMap;

/**
 * The map the screens draw on. It wraps the Google map once that is ready; googleMap is null
 * until then.
 */
public final class AmericanaMap {
    public final GoogleMap googleMap;

    public AmericanaMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Draws the route between two points in the colour given. The map stand-in draws no lines, so
     * only the two markers the caller placed show the route's ends.
     */
    public void drawRoute(LatLng from, LatLng to, int color) {
    }

    /**
     * Told when the map is ready to use.
     */
    public interface MapListener {
        void onMapReady(AmericanaMap map);
    }

    /**
     * Told when the camera starts to move, with the reason the map gives.
     */
    public interface CameraMoveListener {
        void onCameraMoveStarted(int reason);
    }
}
