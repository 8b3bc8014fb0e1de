/*
 * Adapts a Runnable to a Callable: call runs it, returns null, and lets run's unchecked exceptions
 * propagate.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception {
        this.runnable.run();
        return null;
    }
}
