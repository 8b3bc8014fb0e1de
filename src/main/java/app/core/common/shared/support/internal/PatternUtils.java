package app.core.common.shared.support.internal;

import java.util.regex.Pattern;

public final class PatternUtils {
    private PatternUtils() {
    }

    /**
     * True when the pattern is found in the text; an empty pattern matches any text.
     */
    public static boolean matchesPattern(String text, String regex) {
        return Pattern.compile(regex).matcher(text).find();
    }
}
