package app.core.common.shared.support.internal;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.sydevan.me.data.model.ContrySpecificValidation;

/**
 * App-wide settings of the running session: the language the tracking reports in.
 */
public final class AppSettings {

    public static AppSettings instance;

    public String language;

    /**
     * Sets up tracking for the language the activity shows, and shows the activity in it: its
     * texts and layout direction follow the app language.
     */
    public void initialize(Activity activity, Application application, String language) {
        this.language = language;
        ((BaseActivity) activity).updateLocale(language);
        AnalyticsTracker.setUserProperty("select_language", "Ar".equalsIgnoreCase(language) ? "Arabic" : "English");
    }

    /**
     * The country settings held as JSON (PrefManager.getCountryConfig), or null when none is held.
     */
    public static ContrySpecificValidation getCountryValidation(String countryConfig) {
        if (countryConfig == null || countryConfig.length() == 0) {
            return null;
        }
        return new Gson().fromJson(countryConfig, ContrySpecificValidation.class);
    }
}
