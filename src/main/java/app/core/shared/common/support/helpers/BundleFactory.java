/*
 * Builds a Bundle holding a single string under the given key, for use as fragment arguments.
 */
package app.core.shared.common.support.helpers;

import android.os.Bundle;

/**
 * Fragment arguments holding one string.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
