package app.core.common.shared.support.internal;

/**
 * A pooled key that goes back to its pool once it is no longer needed.
 */
public interface ReusableKey {
    void offer();
}
