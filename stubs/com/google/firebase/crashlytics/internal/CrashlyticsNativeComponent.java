// Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent (Firebase Crashlytics,
// not served): the native crash handler, which keeps crash data for a session.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
    boolean hasCrashDataForCurrentSession();
}
