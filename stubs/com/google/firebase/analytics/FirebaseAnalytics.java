// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase, not
// served): there is no analytics service here, so events and user properties go only to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id " + id);
    }
}
