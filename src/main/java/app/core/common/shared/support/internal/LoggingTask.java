/*
 * Runs a wrapped task on a store executor. It first records the current thread id in
 * StoreExecutor.executorThreadId and logs the task name at verbose level against the owner's
 * account id. Any Throwable from the task is caught and logged, so it does not propagate to the
 * executor thread.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.Logger;

public final class LoggingTask implements Runnable {

    public final StoreExecutor owner;

    public final String taskName;

    public final Runnable task;

    public LoggingTask(StoreExecutor owner, String taskName, Runnable task){
        this.owner = owner;
        this.taskName = taskName;
        this.task = task;
    }

    @Override
    public void run() {
        StoreExecutor.executorThreadId = Thread.currentThread().getId();
        try {
            Logger logger = owner.getLogger();
            String accountId = owner.config.getAccountId();
            Logger.v(accountId, "Local Data Store Executor service: Starting task - " + this.taskName);
            task.run();
        } catch (Throwable th) {
            Logger logger2 = owner.getLogger();
            String accountId = owner.config.getAccountId();
            Logger.v(accountId, "Executor service: Failed to complete the scheduled task", th);
        }
    }
}
