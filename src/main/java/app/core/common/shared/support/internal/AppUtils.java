/*
 * Static helpers that build strings, write a single string preference, and read the
 * country-specific validation list from the menu repository's config model.
 */
package app.core.common.shared.support.internal;

import android.content.SharedPreferences;

import java.util.List;

public final class AppUtils {

    /**
     * The capacity only presizes the builder and does not cap the result. For example,
     * buildString(16, "page=", 3) returns "page=3".
     */
    public static String buildString(int capacity, String append, int value) {
        StringBuilder initial = new StringBuilder(capacity);
        return initial.append(append).append(value).toString();
    }

    public static StringBuilder newBuilder(String input) {
        return new StringBuilder().append(input);
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting whether the write succeeded.
        prefs.edit().putString(key, value).apply();
    }

    public static List getCountryValidations(MenuRepository menuRepository) {
        return menuRepository.getConfig().getConfigModel().getContrySpecificValidation();
    }
}
