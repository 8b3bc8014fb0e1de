/*
 * Wraps the fused location client of one FragmentActivity. fetchLastLocation asks for the last
 * known location only when all location permissions are held, storing the listener and passing the
 * result to LastLocationListener; with permissions missing it does nothing and the listener is
 * never called. startLocationUpdates needs locationRequest and locationCallback assigned first,
 * and stopLocationUpdates removes that callback and drops the listener. Factory builds a new
 * helper on each call.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.torlevex.permissionutil.constants.PermissionConstant;

import kotlin.jvm.internal.Intrinsics;

public final class LocationHelper {
    public final Context context;
    public final FusedLocationProviderClient fusedLocationClient;
    /**
     * Must be assigned before startLocationUpdates, which otherwise throws
     * UninitializedPropertyAccessException.
     */
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public LocationSettingsRequest locationSettingsRequest;
    public SettingsClient settingsClient;
    public LocationFetchListener listener;
    /**
     * Also required by startLocationUpdates; stopLocationUpdates does nothing while it is null.
     */
    public LocationUpdateCallback locationCallback;
    /**
     * The factory keeps no state, and every accessor on it returns a new LocationHelper.
     */
    public static final Factory factory = new Factory();
    /**
     * The same factory as factory.
     */
    public static final Factory Companion = factory;
    /**
     * Also the same factory.
     */
    public static final Factory instance = factory;
    public LocationHelper(FragmentActivity context) {
        this.context = context;
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient((Context) context);
        this.fusedLocationClient = fusedLocationProviderClient;
    }

    public final void startLocationUpdates() {
        LocationRequest request = this.locationRequest;
        if (request == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
            throw null;
        }
        LocationUpdateCallback callback = this.locationCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
            throw null;
        }
        // Updates arrive on the calling thread's looper, so this must run on a thread that has
        // one; otherwise checkNotNull throws.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        this.fusedLocationClient.requestLocationUpdates(request, callback, looper);
    }

    public final void fetchLastLocation(LocationFetchListener fetchedListener) {
        Context activityContext = this.context;
        if (PermissionUtils.hasAllPermissions((Activity) activityContext, PermissionConstant.PermissionType.LOCATION)) {
            this.listener = fetchedListener;
            // Passing the activity ties the success listener to its lifecycle, so the listener is
            // removed when the activity stops.
            this.fusedLocationClient.getLastLocation().addOnSuccessListener((Activity) activityContext, new LastLocationListener(0, fetchedListener, this));
        }

    }

    /**
     * The same as fetchLastLocation.
     */
    public final void fetchLocation(LocationFetchListener fetchedListener) {
        fetchLastLocation(fetchedListener);
    }

    public final void requestLocation(LocationFetchListener fetchedListener) {
        fetchLastLocation(fetchedListener);
    }

    public final void getCurrentLocation(LocationFetchListener fetchedListener) {
        fetchLastLocation(fetchedListener);
    }

    public final void stopLocationUpdates() {
        LocationUpdateCallback callback = this.locationCallback;
        if (callback != null) {
            this.listener = null;
            this.fusedLocationClient.removeLocationUpdates(callback);
        }

    }

    public static final class Factory {
        public final LocationHelper create(FragmentActivity context) {
            // The lock covers construction only; each call still returns a separate helper, and
            // none is cached.
            synchronized (this) {
                return new LocationHelper(context);
            }
        }

        public final LocationHelper getInstance(FragmentActivity context) {
            return create(context);
        }

        public final LocationHelper forActivity(FragmentActivity context) {
            return create(context);
        }

        public final LocationHelper from(FragmentActivity context) {
            return create(context);
        }
    }
}
