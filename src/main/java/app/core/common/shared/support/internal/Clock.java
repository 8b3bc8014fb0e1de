package app.core.common.shared.support.internal;

/**
 * Source of elapsed time in milliseconds.
 */
public interface Clock {
    long elapsedMillis();
}
