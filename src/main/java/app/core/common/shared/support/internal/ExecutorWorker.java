/*
 * A scheduler worker backed by one ScheduledExecutorService. Each task becomes a future on that
 * executor, and the Disposable returned for it cancels or reports on that future. Disposing the
 * worker itself shuts the whole executor down, and only the first time.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Worker that runs its tasks on one scheduled executor; disposing it shuts the executor down.
 */
public class ExecutorWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        final ScheduledFuture<?> future;
        try {
            future = executor.schedule(run, delay, unit);
        } catch (RejectedExecutionException e) {
            return new Disposable() {
                @Override
                public void dispose() {
                }

                @Override
                public boolean isDisposed() {
                    return true;
                }
            };
        }
        return new Disposable() {
            @Override
            public void dispose() {
                // cancel(false) stops a task that has not started yet but lets one that is already
                // running finish.
                future.cancel(false);
            }

            @Override
            public boolean isDisposed() {
                return future.isDone();
            }
        };
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
