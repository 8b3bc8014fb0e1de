package app.core.common.shared.support.internal;

/**
 * Starts a path or URL from a base and a first segment, for the caller to go on appending.
 */
public final class PathBuilder {

    public static StringBuilder withPrefix(String base, String segment) {
        return new StringBuilder(base).append(segment);
    }
}
