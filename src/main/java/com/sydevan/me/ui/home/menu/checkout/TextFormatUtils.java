package com.sydevan.me.ui.home.menu.checkout;

import java.util.Locale;

/**
 * Payment method and mode names as the checkout shows them: "SAMSUNG_PAY" becomes "Samsung Pay".
 * A null name stays null.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    public static String formatName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : name.replace('_', ' ').trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.substring(0, 1).toUpperCase(Locale.ENGLISH))
                    .append(word.substring(1).toLowerCase(Locale.ENGLISH));
        }
        return builder.toString();
    }

    public static String formatLabel(String name) {
        return formatName(name);
    }
}
