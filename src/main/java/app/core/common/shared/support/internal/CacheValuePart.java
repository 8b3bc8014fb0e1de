package app.core.common.shared.support.internal;

/**
 * The value half of a CacheKey.
 */
public interface CacheValuePart {
}
