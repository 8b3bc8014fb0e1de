/*
 * Static string helpers. isBlank and isEqual accept null, while contains, startsWith, replace and
 * replacePlaceholder call methods on their first argument and throw NullPointerException when it
 * is null.
 */
package app.core.common.shared.support.internal;

/**
 * Null-safe string checks and replacements, in the way the Kotlin string functions work.
 */
public final class StringUtils {

    public static String concat(String prefix, Object value) {
        // Java concatenation turns nulls into "null". For example, concat(null, 5) gives "null5".
        return prefix + value;
    }

    public static boolean isBlank(CharSequence s) {
        // Blankness is decided by Character.isWhitespace. So null, "" and " \t" are blank, but a
        // string of only no-break spaces is not.
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two nulls are equal; a null and a string are not.
     */
    public static boolean isEqual(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        // A non-null first value with a null second value gives false from both equals and
        // equalsIgnoreCase.
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        // The flag is passed through unchanged, so false gives a case-sensitive comparison.
        return isEqual(first, second, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        if (ignoreCase) {
            // Both sides are lower-cased with the default locale. For example, contains("Menu",
            // "MEN", true) is true.
            return s.toString().toLowerCase().contains(other.toString().toLowerCase());
        }
        return s.toString().contains(other);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }

    /**
     * Every occurrence of the placeholder is replaced.
     */
    public static String replacePlaceholder(CharSequence text, String placeholder, String value) {
        // String.valueOf turns a null value into the text "null". For example, replacing "{n}"
        // with null leaves "null" in its place.
        return text.toString().replace(placeholder, String.valueOf(value));
    }
}
