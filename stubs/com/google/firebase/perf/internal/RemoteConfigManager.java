// Stand-in for com.google.firebase.perf.internal.RemoteConfigManager (Firebase Performance Monitoring,
// not served): the performance settings fetched from Remote Config; a failed fetch allows the next
// one at once.
package com.google.firebase.perf.internal;

import android.util.Log;

public class RemoteConfigManager {
    private long lastFetchTimeMs = 0;

    // Handles a failed fetch and activate.
    public static void _lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$1(RemoteConfigManager manager, Exception exception) {
        Log.w("FirebasePerformance", "Remote Config fetch failed", exception);
        manager.lastFetchTimeMs = 0;
    }
}
