package app.core.common.shared.support.internal;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Joins a base URL and a path with exactly one "/" between them. A null part counts as empty.
     */
    public static String join(String base, String path) {
        String left = base == null ? "" : base;
        String right = path == null ? "" : path;
        if (left.endsWith("/") && right.startsWith("/")) {
            return left + right.substring(1);
        }
        if (!left.isEmpty() && !right.isEmpty() && !left.endsWith("/") && !right.startsWith("/")) {
            return left + "/" + right;
        }
        return left + right;
    }
}
