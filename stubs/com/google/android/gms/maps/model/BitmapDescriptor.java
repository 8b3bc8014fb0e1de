// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Play Services Maps, not served):
// names the image of a marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
