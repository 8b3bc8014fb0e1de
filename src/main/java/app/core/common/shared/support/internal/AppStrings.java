/*
 * Reads resources in the app's chosen language rather than the device locale.
 * Companion.getInstance copies the given context's configuration, sets a locale taken from
 * PrefManager.isArabic, and wraps the resulting configuration context in an AppStrings whose
 * getters all read through it. Every Resolver method on Companion ends in getInstance. Each call
 * builds a new context and wrapper with no caching, so a language change shows up on the next
 * call.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.sydevan.me.data.preference.PrefManager;

import java.util.Locale;

/**
 * Reads strings, colours, drawables and fonts in the app's chosen language ("En" or "Ar"),
 * whatever the device locale is. The static holders are one resolver under the names the callers
 * use.
 */
public final class AppStrings {

    /**
     * All nine static fields refer to this one Companion object, so it makes no difference which
     * name a caller uses.
     */
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion instance = Companion;
    public static final Companion resolver = Companion;
    public static final Companion strings = Companion;
    public static final Companion provider = Companion;
    public static final Companion PROVIDER = Companion;
    public static final Companion FACTORY = Companion;
    public static final Companion current = Companion;

    /**
     * Carries the app locale only when built by Companion; an AppStrings made directly from a
     * plain context reads in that context's own locale.
     */
    public final Context context;

    public AppStrings(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String get(int resId) {
        return getString(resId);
    }

    public String resolve(int resId) {
        return getString(resId);
    }

    /**
     * Returns the scaled size in pixels as a float, unrounded.
     */
    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * Rounds the pixel size to an int, and a non-zero size never rounds to 0: 1.5dp at density 2
     * gives 3.
     */
    public int getDimenPixels(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Read from the localised context, so a colour defined per language follows the app language.
     */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public Typeface getFont(int resId) {
        return ResourcesCompat.getFont(context, resId);
    }

    /** Hands out an AppStrings for a context. */
    public interface Resolver {
        /**
         * Each of the eight methods takes a context and returns an AppStrings for it.
         */
        AppStrings getInstance(Context context);

        AppStrings forContext(Context context);

        AppStrings resolve(Context context);

        AppStrings with(Context context);

        AppStrings get(Context context);

        AppStrings getString(Context context);

        AppStrings getResolver(Context context);

        AppStrings from(Context context);
    }

    public interface StringResolver extends Resolver {
    }

    public interface Provider extends Resolver {
    }

    public interface Factory extends Resolver {
    }

    /**
     * Implements all three sub-interfaces, so the one object can be passed wherever any of them is
     * expected.
     */
    public static class Companion implements StringResolver, Provider, Factory {

        /**
         * Wraps the context in one whose configuration carries the app language.
         */
        @Override
        public AppStrings getInstance(Context context) {
            // Read on each call; anything other than Arabic falls back to "en".
            Locale locale = new Locale(PrefManager.isArabic() ? "ar" : "en");
            // Works on a copy so the original context's configuration is not changed.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            // The new context's resources resolve against the copied configuration.
            return new AppStrings(context.createConfigurationContext(configuration));
        }

        @Override
        public AppStrings forContext(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings resolve(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings with(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings get(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings getString(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings getResolver(Context context) {
            return getInstance(context);
        }

        @Override
        public AppStrings from(Context context) {
            return getInstance(context);
        }
    }
}
