package app.core.common.shared.support.internal;

import com.sydevan.gms.map.LatLng;

import java.util.List;

public final class PolygonUtils {
    private PolygonUtils() {
    }

    /**
     * Whether the point lies inside the polygon whose corners are given in order (the last corner
     * joins the first). Counts how many polygon edges a ray from the point crosses; an odd count
     * means inside. An empty polygon contains nothing.
     */
    public static boolean containsLocation(LatLng point, List polygon) {
        if (point == null || polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        int size = polygon.size();
        for (int i = 0, j = size - 1; i < size; j = i++) {
            LatLng a = (LatLng) polygon.get(i);
            LatLng b = (LatLng) polygon.get(j);
            if ((a.lng > point.lng) != (b.lng > point.lng)
                    && point.lat < (b.lat - a.lat) * (point.lng - a.lng) / (b.lng - a.lng) + a.lat) {
                inside = !inside;
            }
        }
        return inside;
    }
}
