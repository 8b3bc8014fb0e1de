package app.core.common.shared.support.internal;

/**
 * Has no state, so the shared INSTANCE serves every lookup.
 */
public final class StringSentinel implements RequestContext.Key<String> {
    public static final StringSentinel INSTANCE = new StringSentinel();
}
