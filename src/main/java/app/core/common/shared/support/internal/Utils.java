package app.core.common.shared.support.internal;

/**
 * Character tables shared by the cache keys.
 */
public final class Utils {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();
}
