package app.core.shared.common.support.helpers;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The map of the address screen came to rest: the screen checks the point under the pin.
 */
public final class CameraIdleListener {

    public final LocationFragment fragment;
    public final int kind;

    public CameraIdleListener(LocationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onCameraIdle() {
        LocationFragment.onCameraIdle(fragment);
    }
}
