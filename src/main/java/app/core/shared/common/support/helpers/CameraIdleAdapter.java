/*
 * Bridges GoogleMap's camera-idle callback to a CameraIdleListener, forwarding each idle event to
 * it.
 */
package app.core.shared.common.support.helpers;

import com.google.android.gms.maps.GoogleMap;

/**
 * Passes the map's camera-idle callback on to the screen's listener.
 */
public final class CameraIdleAdapter implements GoogleMap.OnCameraIdleListener {

    public final CameraIdleListener listener;
    public final int kind;

    public CameraIdleAdapter(CameraIdleListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onCameraIdle() {
        // With a null listener the callback does nothing instead of throwing.
        if (listener != null) {
            listener.onCameraIdle();
        }
    }
}
