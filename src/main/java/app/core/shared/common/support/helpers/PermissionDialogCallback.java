/*
 * Handles the two buttons of the address screen's location-permission rationale. Positive asks
 * again for fine and coarse location, and negative falls back to the screen's default location.
 */
package app.core.shared.common.support.helpers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The location-permission rationale: agreeing asks for the permission again; declining leaves the
 * screen on its default location.
 */
public final class PermissionDialogCallback implements DialogUtils.DialogCallback {

    /**
     * The permission result comes back under this request code, so the result handler must check
     * for this same value.
     */
    public static final int REQUEST_LOCATION = 100;

    public final LocationFragment fragment;

    public PermissionDialogCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // With no attached activity, no request is made and the positive choice does nothing.
        if (fragment.getActivity() != null) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onNegative() {
        fragment.useDefaultLocation();
    }
}
