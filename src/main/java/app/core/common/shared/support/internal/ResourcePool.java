package app.core.common.shared.support.internal;

/**
 * A pool of reusable resources: a resource taken from it goes back through a Releaser.
 */
public final class ResourcePool {

    /**
     * Gives a resource back when its user is done with it.
     */
    public interface Releaser {
        void release(Object resource);
    }
}
