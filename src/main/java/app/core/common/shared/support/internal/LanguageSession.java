package app.core.common.shared.support.internal;

/**
 * Shared instance, created the first time the app language is changed.
 */
public final class LanguageSession {
    public static LanguageSession instance;
}
