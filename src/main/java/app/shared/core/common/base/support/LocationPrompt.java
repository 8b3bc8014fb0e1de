package app.shared.core.common.base.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks the user for what the home screen needs to find the current location: the location
 * permission first, then (when the device's location is off) the system location settings, whose
 * result comes back to the fragment as request {@link #SETTINGS_REQUEST}.
 */
public final class LocationPrompt {

    public static final int PERMISSION_REQUEST = 1001;
    public static final int SETTINGS_REQUEST = 9001;

    public static final LocationPrompt provider = new LocationPrompt(null);

    public final Activity activity;

    private LocationPrompt(Activity activity) {
        this.activity = activity;
    }

    public LocationPrompt with(Activity activity) {
        return new LocationPrompt(activity);
    }

    public void show(Fragment fragment) {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host == null || !fragment.isAdded()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
            return;
        }
        LocationManager manager = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), SETTINGS_REQUEST);
        }
    }
}
