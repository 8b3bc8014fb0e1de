package app.core.common.shared.support.internal;

/**
 * The key half of a CacheKey.
 */
public interface CacheKeyPart {
}
