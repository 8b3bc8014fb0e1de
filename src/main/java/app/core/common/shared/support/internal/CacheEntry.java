package app.core.common.shared.support.internal;

/**
 * An entry saved in a FileStore.
 */
public interface CacheEntry {
}
