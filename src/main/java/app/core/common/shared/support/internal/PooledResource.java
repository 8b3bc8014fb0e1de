package app.core.common.shared.support.internal;

/**
 * A resource that can be handed back to its pool once its user is done with it.
 */
public interface PooledResource {
    void release();
}
