/*
 * Writes one preference per call; apply() updates the in-memory values at once and writes them to
 * disk in the background.
 */
package app.core.common.shared.support.internal;

import android.content.SharedPreferences;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
