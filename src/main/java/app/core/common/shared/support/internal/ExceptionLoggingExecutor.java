/*
 * Wraps each task before handing it to the delegate, so an Exception thrown by the task is logged
 * under the Executor tag and swallowed instead of reaching the delegate's thread.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExceptionLoggingExecutor implements Executor {
    public final Executor delegate;

    public static final class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Exception e) {
                Log.e(NetworkUtils.logTag("Executor"), "Background execution failure.", e);
            }
        }
    }

    public ExceptionLoggingExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(new LoggingRunnable(runnable));
    }
}
