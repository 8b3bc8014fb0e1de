/*
 * Implements several unrelated callback interfaces in one class, and each method casts the single
 * target object to the type its role needs. Those types are a marker list for map pins, a Context
 * for the Crashlytics folder, a WorkRunner, a RemoteConfigManager, a View, a ReportSender or a
 * BarcodeScannerLogger. Calling a method whose role does not match target fails with
 * ClassCastException. addMarker and zoomToMarkers share the list the no-argument constructor
 * creates, so pins must be added before zooming can frame them.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.gms.map.AmericanaMap;
import com.sydevan.gms.map.LatLng;
import com.google.android.gms.internal.mlkit_vision_barcode.zzbs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzbu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzge;
import com.google.android.gms.internal.mlkit_vision_barcode.zzgu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzil;
import com.google.android.gms.internal.mlkit_vision_barcode.zzip;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.internal.RemoteConfigManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

// Shared implementation of several callbacks; target holds the object the chosen role works on.
public final class AdapterWrapper implements ViewStandIn, GuardedExecutor.Work, Continuation, OnFailureListener, zzip {
    public static Class reflectedClass;
    public static boolean reflectedClassFetched;
    public static Method addViewMethod;
    public static boolean addViewMethodFetched;
    public static Method removeViewMethod;
    public static boolean removeViewMethodFetched;
    public final Object target;
    /**
     * The marker list of the no-argument form (the same list as target); null otherwise.
     */
    public final ArrayList<Marker> markers;

    /**
     * Leaves markers null, so the map-marker methods work with an instance built here only when
     * target is itself an ArrayList.
     */
    public AdapterWrapper(Object target) {
        this.target = target;
        this.markers = null;
    }

    /**
     * markers and target are the same new list, so the pins addMarker stores are the ones
     * zoomToMarkers reads.
     */
    public AdapterWrapper() {
        this.markers = new ArrayList<>();
        this.target = markers;
    }

    @Override
    public final void reserveTransition(ViewGroup group, View view) {
    }

    /**
     * Copies the app's LatLng into a Maps LatLng, with locationName as the title and pinResource
     * as the icon. Nothing is added when americanaMap or its googleMap is null. latLng is read
     * only after americanaMap passes its check, so a null latLng with a null map is ignored.
     */
    public final void addMarker(AmericanaMap americanaMap, LatLng latLng, String locationName, int pinResource) {
        MarkerOptions markerOptions;
        GoogleMap googleMap;
        Marker addMarker;
        if (americanaMap != null && (markerOptions = new MarkerOptions()
                .position(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude)).title(locationName)
                .icon(BitmapDescriptorFactory.fromResource(pinResource))) != null && (googleMap = americanaMap.googleMap) != null) {
            addMarker = googleMap.addMarker(markerOptions);
        } else {
            addMarker = null;
        }
        if (addMarker != null) {
            ((ArrayList) target).add(addMarker);
        }
    }

    /**
     * Returns a folder under the app's files directory, creating it and any missing parents when
     * it is absent. If mkdirs fails, a warning is logged and null is returned, so callers must
     * handle null.
     */
    public final File getCrashlyticsDirectory() {
        File file = new File(((Context) target).getFilesDir(), ".com.google.firebase.crashlytics");
        if (!file.exists() && !file.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            file = null;
        }
        return file;
    }

    /**
     * Frames every stored marker: with two or more, the camera animates to their common bounds;
     * with one, it centres on that marker at mapZoomLevel.
     */
    public final void zoomToMarkers(AmericanaMap americanaMap, float mapZoomLevel) {
        ArrayList markers = (ArrayList) this.target;
        // This check must come first, because LatLngBounds.Builder.build throws when no point was
        // included.
        if (markers.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : (ArrayList<Marker>) markers) {
            builder.include(marker.getPosition());
        }
        LatLngBounds build = builder.build();
        if (build != null) {
            if (markers.size() > 1) {
                if (americanaMap != null) {
                    // Here mapZoomLevel is truncated to an int and used as the bounds padding in
                    // pixels, so 15.7 gives 15 pixels.
                    CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(build, (int) mapZoomLevel);
                    GoogleMap googleMap = americanaMap.googleMap;
                    if (googleMap == null) {
                        return;
                    }
                    googleMap.animateCamera(newLatLngBounds);
                }
            } else if (americanaMap != null) {
                // With one marker the bounds collapse to that point, so the centre is the marker's
                // own position; it is turned into the app LatLng and back before zooming.
                com.google.android.gms.maps.model.LatLng center = build.getCenter();
                LatLng latLng = new LatLng(center.latitude, center.longitude);
                CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), mapZoomLevel);
                GoogleMap googleMap = americanaMap.googleMap;
                if (googleMap != null) {
                    googleMap.animateCamera(newLatLngZoom);
                }
            }
        }
    }

    @Override
    public final Object execute() {
        return ((WorkRunner) target).runPending();
    }

    @Override
    public final void onFailure(Exception exception) {
        RemoteConfigManager._lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$1((RemoteConfigManager) target,
                exception);
    }

    @Override
    public final void setVisibility(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    @Override
    public final Object then(Task task) {
        ReportSender sender = (ReportSender) this.target;
        // getClass throws a NullPointerException early when target is null, before the task is
        // read.
        sender.getClass();
        boolean enqueued;
        // On success the report is deleted from reportStore by its session id and true is
        // returned. On failure nothing is deleted here and false is returned. Level 3 is
        // Log.DEBUG, so both messages print only when debug logging is enabled for the tag.
        if (task.isSuccessful()) {
            ReportWithId report = (ReportWithId) task.getResult();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            sender.reportStore.deleteReport(report.getSessionId());
            enqueued = true;
        } else {
            Exception exception = task.getException();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception);
            }
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public final zzil zza(Object o, int i, zzge type) {
        // o must be a zzbu. i, those options and type go into a zzbs, and its zzd() result is set
        // on a zzgu that first took the logger's loggingOptions. zzil.zzc then wraps that zzgu as
        // the return value.
        BarcodeScannerLogger logger = (BarcodeScannerLogger) this.target;
        zzbu options = (zzbu) o;
        logger.getClass();
        zzgu builder = new zzgu();
        builder.zzc(logger.loggingOptions);
        zzbs eventBuilder = new zzbs();
        eventBuilder.zzb(i);
        eventBuilder.zza(options);
        eventBuilder.zzc(type);
        builder.zze(eventBuilder.zzd());
        return zzil.zzc(builder);
    }
}
