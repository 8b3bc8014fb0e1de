// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsController (Firebase
// Crashlytics, not served): the crash marker and native handler of a run; there is no crash reporting
// service here, so no session is ever open.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;

public class CrashlyticsController {
    public final CrashlyticsFileMarker crashMarker;
    public final CrashlyticsNativeComponent nativeComponent;

    public CrashlyticsController(CrashlyticsFileMarker crashMarker, CrashlyticsNativeComponent nativeComponent) {
        this.crashMarker = crashMarker;
        this.nativeComponent = nativeComponent;
    }

    public String getCurrentSessionId() {
        return null;
    }
}
