// Stand-in for com.google.firebase.crashlytics.internal.model.CrashlyticsReport (Firebase Crashlytics,
// not served): a crash report as stored before it is sent; there is no crash reporting service here.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
