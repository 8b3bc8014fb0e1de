package app.core.common.shared.support.internal;

/**
 * Told the index a lookup found.
 */
public interface IndexCallback {
    void onResult(Object index);
}
