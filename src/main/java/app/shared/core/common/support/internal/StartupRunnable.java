package app.shared.core.common.support.internal;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * Runs once a location screen has settled after opening: with the location permission granted it
 * fetches the current location, so the nearest stores can be offered.
 */
public final class StartupRunnable implements Runnable {

    public final LocationBaseFragment fragment;
    public final int kind;

    public StartupRunnable(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.refreshLocation();
        }
    }
}
