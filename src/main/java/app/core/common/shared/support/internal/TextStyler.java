package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.model.Item;

import java.util.Arrays;

/**
 * Small helpers: set a view's text or colour from a resource in the app language, store a flag,
 * read a customization item, format a message.
 */
public final class TextStyler {

    /**
     * Sets the view's text to the string resource in the app language.
     */
    public static void applyText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        view.setText(resolver.getInstance(context).getString(resId));
    }

    public static void setText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void applyStyle(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void setLocalizedText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void setStringResource(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void applyStyledText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void styleText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void setStringText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void showStyledText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    public static void setStyledText(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        applyText(resolver, context, resId, view);
    }

    /**
     * Sets the view's text colour to the colour resource.
     */
    public static void applyTextColor(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        view.setTextColor(resolver.getInstance(context).getColor(resId));
    }

    /**
     * Stores the flag; apply() writes it asynchronously.
     */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    /**
     * The index-th item of the customization.
     */
    public static Item getItem(Customization customization, int index) {
        return customization.getCustomizationUiDtoV1().getItems().get(index);
    }

    /**
     * Formats the template with the first count arguments.
     */
    public static String format(Object[] args, int count, String template, String description) {
        return String.format(template, Arrays.copyOf(args, count));
    }
}
