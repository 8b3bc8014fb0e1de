/*
 * Delivers a task result by posting a Runnable to the stored executor, which passes the result to
 * the listener; onSuccess therefore runs wherever that executor runs its tasks, not on the thread
 * that called deliver.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Executor;

public final class TaskSuccessDispatcher<TResult> extends ExecutorCallback<TResult> {
    public final SuccessListener<TResult> listener;

    public TaskSuccessDispatcher(Executor executor, SuccessListener listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    public final void deliver(final TResult result) {
        Executor executor;
        executor = this.executor;
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                TaskSuccessDispatcher.this.listener.onSuccess(result);
            }
        });
    }
}
