/*
 * Dialog callback for a location fragment that asks for fine and coarse location permissions when
 * the dialog's negative action fires.
 */
package app.core.common.shared.support.internal;

import androidx.core.app.ActivityCompat;

import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.util.DialogUtils;

public final class LocationPermissionCallback implements DialogUtils.DialogCallback {
    public final LocationBaseFragment fragment;

    public LocationPermissionCallback(final LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        // Both permissions go in one request; the answer reaches the activity's permission result
        // callback with request code 100.
        ActivityCompat.requestPermissions(fragment.getActivity(),
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                100);
    }
}
