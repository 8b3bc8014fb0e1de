package com.sydevan.gms.map;

/**
 * A point on the map, in degrees. latitude and longitude are the same values as lat and lng.
 */
public final class LatLng {
    public final double lat;
    public final double lng;
    public final double latitude;
    public final double longitude;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.latitude = lat;
        this.longitude = lng;
    }
}
