/*
 * Writes one boolean to shared preferences. apply saves asynchronously, so the call returns before
 * the disk write finishes.
 */
package app.core.shared.common.support.helpers;

import android.content.SharedPreferences;

/**
 * One-line writes to shared preferences.
 */
public final class PrefsEditor {

    private PrefsEditor() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
