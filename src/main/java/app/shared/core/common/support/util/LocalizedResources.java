/*
 * Builds Resources for the language stored in the app's preferences by copying the context's
 * configuration and changing only its locale. With no stored language, the context's own resources
 * come back unchanged.
 */
package app.shared.core.common.support.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sydevan.me.data.preference.PrefManager;

import java.util.Locale;

/**
 * The app's resources in the language the user chose in the app, which may differ from the
 * device's language.
 */
public final class LocalizedResources {

    /**
     * Static holder, so callers reach getInstance through LocalizedResources.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Resources getInstance(Context context) {
            String language = PrefManager.getAppLanguage();
            // A null or empty language means no in-app choice.
            if (language == null || language.isEmpty()) {
                return context.getResources();
            }
            // Copied so the context's own configuration stays unchanged; density, orientation and
            // the other settings carry over.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            // Each call creates a new configuration context and so returns a fresh Resources
            // object.
            return context.createConfigurationContext(configuration).getResources();
        }
    }

    private LocalizedResources() {
    }
}
