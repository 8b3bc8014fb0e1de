package app.core.common.shared.support.internal;

/**
 * Told about a failure.
 */
public interface ErrorListener {
    void onError(Exception error);
}
