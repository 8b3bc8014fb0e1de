/*
 * Callable yielding a Boolean: whether the Crashlytics controller's crash marker file existed when
 * called.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Reports whether a crash marker was left behind, removing it when found.
 * */
public final class CrashMarkerTask implements Callable {
    public final com.google.firebase.crashlytics.internal.common.CrashlyticsCore owner;

    public CrashMarkerTask(com.google.firebase.crashlytics.internal.common.CrashlyticsCore reporter) {
        this.owner = reporter;
    }

    @Override
    public final Object call() throws Exception {
        final com.google.firebase.crashlytics.internal.common.CrashlyticsController controller = owner.controller;
        com.google.firebase.crashlytics.internal.common.CrashlyticsFileMarker marker = controller.crashMarker;
        if (!marker.getMarkerFile().exists()) {
            // Without a marker, the native component is asked about the current session only if a
            // session id exists; its answer is discarded.
            if (controller.getCurrentSessionId() != null) {
                controller.nativeComponent.hasCrashDataForCurrentSession();
            }
            return Boolean.valueOf(false);
        } else if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Found previous crash marker.", null);
        }
        marker.getMarkerFile().delete();
        return Boolean.valueOf(true);
    }
}
