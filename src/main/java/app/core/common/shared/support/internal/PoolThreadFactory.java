/*
 * Hands every thread request unchanged to the wrapped factory, adding no name, priority or daemon
 * setting of its own.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the pool's threads with the wrapped factory.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final ThreadFactory factory;

    public PoolThreadFactory(ThreadFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return factory.newThread(runnable);
    }
}
