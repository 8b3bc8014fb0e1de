package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;

/**
 * Small helpers around the app context: the app language, window attributes of dialogs, colours
 * and strings in the app language.
 */
public final class AppContextHolder {

    public static final Companion Companion = new Companion();

    /**
     * The app-language resource reader, under this class's name.
     */
    public static final class Companion extends AppStrings.Companion {
    }

    /**
     * The app language, "En" or "Ar".
     */
    public static String getLanguage() {
        return PrefManager.getAppLanguage();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }

    public static String getContext() {
        return getLanguage();
    }

    public static String get() {
        return getLanguage();
    }

    /**
     * The window's layout attributes, for the caller to adjust and set back.
     */
    public static WindowManager.LayoutParams prepareWindowParams(int flags, Window window) {
        return window.getAttributes();
    }

    public static WindowManager.LayoutParams prepareWindow(int flags, Window window) {
        return prepareWindowParams(flags, window);
    }

    public static WindowManager.LayoutParams createLayoutParams(int flags, Window window) {
        return prepareWindowParams(flags, window);
    }

    public static void applyTextColor(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        view.setTextColor(resolver.getInstance(context).getColor(resId));
    }

    public static void applyButtonColor(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyTextColor(resolver, context, resId, view);
    }

    /**
     * The string resource in the app language.
     */
    public static String getString(Context context, String description, AppStrings.Resolver resolver, Context resourceContext, int resId) {
        return resolver.getInstance(resourceContext).getString(resId);
    }

    /**
     * The value between start and end at the fraction: base + fraction * (end - start).
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
