/*
 * Reads the app language from the CountryPrefManager singleton's preferences, creating that
 * singleton on first use. A separate, lazily created LanguageManager instance is reached through
 * Companion.
 */
package app.core.common.shared.support.util;

import android.content.SharedPreferences;

import com.torlevex.countrymanager.manager.CountryPrefManager;

/**
 * Reads the app language ("En" or "Ar") that PrefManager.setAppLanguage keeps in the shared
 * country store.
 */
public final class LanguageManager {

    public static LanguageManager instance;

    public static final Companion Companion = new Companion();

    public static String getLanguage(String defaultLanguage) {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        // If the preferences are not set up yet or hold no language, the caller's default comes
        // back: getLanguage("En") then gives "En".
        return preferences != null ? preferences.getString("appLanguage", defaultLanguage) : defaultLanguage;
    }

    public static final class Companion {
        public LanguageManager getInstance() {
            // Created on the first call and returned as the same object on later calls.
            if (instance == null) {
                instance = new LanguageManager();
            }
            return instance;
        }
    }
}
