// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsFileMarker (Firebase
// Crashlytics, not served): a marker file of the given name in the given directory.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public class CrashlyticsFileMarker {
    private final String markerName;
    private final File directory;

    public CrashlyticsFileMarker(String markerName, File directory) {
        this.markerName = markerName;
        this.directory = directory;
    }

    public File getMarkerFile() {
        return new File(directory, markerName);
    }
}
