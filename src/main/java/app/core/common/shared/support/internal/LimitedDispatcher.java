/*
 * Caps how many workers at once run queued coroutine tasks on a delegate dispatcher. dispatch
 * appends to a lock-free queue and, if fewer than maxParallelism workers hold a slot, claims one
 * and hands this object to the delegate. run drains the queue and yields back to the delegate
 * after 16 tasks. It gives up its slot only under the lock, once the queue is empty.
 * runningWorkers changes only inside the lock, while the queue is shared by all workers without
 * locking.
 */
package app.core.common.shared.support.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {

    public final int maxParallelism;
    /**
     * Count of held worker slots, volatile so the unlocked fast check in dispatch sees recent
     * values.
     */
    private volatile int runningWorkers;
    public final LockFreeTaskQueue<Runnable> taskQueue;
    public final Object lock;
    public final Delay fallbackExecutor;
    public final CoroutineDispatcher delegate;

    public LimitedDispatcher(BackgroundDispatcher backgroundDispatcher, int m) {
        this.delegate = backgroundDispatcher;
        this.maxParallelism = m;
        Delay fallback = null;
        if ((Object) backgroundDispatcher instanceof Delay){
            fallback = (Delay) (Object) backgroundDispatcher;
        }

        this.fallbackExecutor = fallback == null ? DefaultExecutorKt.getDefaultDelay() : fallback;
        // The false argument marks the queue as not single-consumer, since several workers may
        // remove tasks at the same time.
        this.taskQueue = new LockFreeTaskQueue<>(false);
        this.lock = new Object();
    }

    @Override
    public void run() {
        int processed = 0;
        while (true) {
            while (true) {
                Runnable runnable = taskQueue.removeFirstOrNull();
                if (runnable == null) {
                    break;
                }

                try {
                    runnable.run();
                } catch (Throwable th) {
                    // A failing task is reported through the coroutine exception handler and the
                    // loop continues, so one error neither stops the worker nor frees its slot.
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                }

                processed++;
                // After a batch of 16 tasks, hand this worker back to the delegate so others get a turn
                if (processed >= 16 && delegate.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
                    // The worker keeps its slot while yielding: runningWorkers is not decremented,
                    // and the delegate calls run again later. If the delegate needs no dispatch,
                    // draining simply continues.
                    delegate.dispatch(this, this);
                    return;
                }
            }

            // The queue is checked again under the lock. A task added after removeFirstOrNull() returned null,
            // while dispatch() saw no free slot, would otherwise be left without a worker.
            synchronized (lock) {
                runningWorkers--;
                processed = 0;
                if (taskQueue.getSize() == 0){
                    return;
                }
                // Tasks remain, so the slot is reclaimed and the outer loop drains again with a
                // fresh batch count.
                runningWorkers = runningWorkers + 1;
            }
        }
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The task is queued before any slot check. It is then picked up either by a newly started
        // worker or by a running one that rechecks the queue under the lock.
        taskQueue.addLast(runnable);
        if (runningWorkers >= maxParallelism) {
            return;
        }
        // The unlocked test above avoids the lock when all slots are taken. This second test makes
        // the claim atomic, so no more than maxParallelism slots are held.
        synchronized (lock) {
            if (runningWorkers >= maxParallelism) {
                return;
            }
            runningWorkers++;
        }
        // The delegate is called outside the lock, so the lock is not held during dispatch.
        delegate.dispatch(this, this);
    }

    // Delays are handled by the delegate when it supports them, otherwise by the default one.
    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        return fallbackExecutor.delay(time, continuation);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        fallbackExecutor.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return fallbackExecutor.invokeOnTimeout(timeMillis, block, context);
    }
}
