package app.core.common.shared.support.internal;

/**
 * Gives an int value and can be released when no longer needed.
 */
public interface ValueProvider {
    void release();

    int getValue();
}
