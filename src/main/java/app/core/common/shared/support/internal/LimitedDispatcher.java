package app.core.common.shared.support.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs tasks on the delegate with at most maxParallelism workers draining one shared queue.
 */
public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, DelaySupport {

    public final int maxParallelism;
    private volatile int runningWorkers;
    public final TaskQueue<Runnable> taskQueue;
    public final Object lock;
    public final DelaySupport fallbackExecutor;
    public final CoroutineDispatcher delegate;

    public LimitedDispatcher(BackgroundDispatcher backgroundDispatcher, int m) {
        this.delegate = backgroundDispatcher;
        this.maxParallelism = m;
        DelaySupport fallback = null;
        if ((Object) backgroundDispatcher instanceof DelaySupport){
            fallback = (DelaySupport) (Object) backgroundDispatcher;
        }

        // A delegate without DelaySupport falls back to the default implementation.
        this.fallbackExecutor = fallback == null ? DefaultDelaySupport.INSTANCE : fallback;
        this.taskQueue = new TaskQueue<>();
        this.lock = new Object();
    }

    @Override
    public void run() {
        int processed = 0;
        while (true) {
            while (true) {
                Runnable runnable = taskQueue.poll();
                if (runnable == null) {
                    break;
                }

                try {
                    runnable.run();
                } catch (Throwable th) {
                    // A throwing task is reported and skipped, so one failure does not stop the
                    // rest of the queue.
                    OrderUtils.handleException(EmptyCoroutineContext.INSTANCE, th);
                }

                processed++;
                // After a batch of 16 tasks, hand this worker back to the delegate so others get a turn
                if (processed >= 16 && delegate.w()) {
                    // runningWorkers is not decremented: the re-dispatched worker keeps this slot.
                    delegate.t(this, this);
                    return;
                }
            }

            // The queue is checked again under the lock. A task added after poll() returned null,
            // while t() saw no free slot, would otherwise be left without a worker.
            synchronized (lock) {
                runningWorkers--;
                processed = 0;
                if (taskQueue.size() == 0){
                    return;
                }
                runningWorkers = runningWorkers + 1;
            }
        }
    }

    @Override
    public void t(CoroutineContext coroutineContext, Runnable runnable) {
        taskQueue.add(runnable);
        // Unlocked fast path, repeated under the lock so two callers cannot both take the last
        // slot.
        if (runningWorkers >= maxParallelism) {
            return;
        }
        synchronized (lock) {
            if (runningWorkers >= maxParallelism) {
                return;
            }
            runningWorkers++;
        }
        delegate.t(this, this);
    }
}
