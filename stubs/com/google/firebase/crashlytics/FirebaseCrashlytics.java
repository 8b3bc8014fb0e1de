// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics, not served):
// the user id and custom keys that reports would carry are only kept; there is no crash reporting service here.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";
    private final java.util.Map<String, String> customKeys = new java.util.HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
