package app.core.common.shared.support.internal;

import com.sydevan.gms.map.AmericanaMap;

/**
 * Told when the screen's map has loaded.
 */
public interface MapCallback {
    void onMapReady(AmericanaMap map);
}
