// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics, not served):
// the user id that reports would carry is only kept; there is no crash reporting service here.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
