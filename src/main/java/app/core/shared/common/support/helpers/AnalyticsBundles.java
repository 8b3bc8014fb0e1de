package app.core.shared.common.support.helpers;

import android.os.Bundle;

/**
 * Builds analytics parameter bundles from key/value pairs.
 */
public final class AnalyticsBundles {

    private AnalyticsBundles() {
    }

    /** keyValues alternates keys and values: of("EventCategory", "Search", "EventAction", "Tap"). */
    public static Bundle of(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }
}
