// Stand-in for com.google.firebase.firestore.util.AsyncQueue (Cloud Firestore, not served): runs
// Firestore's work one task at a time on its own thread, some of it after a delay.
package com.google.firebase.firestore.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One daemon thread runs every task in order, and a delayed task fires on that thread. Cancel and
 * the elapsed check throw unless they are called there, since verifyIsCurrentThread compares
 * against the thread the factory last made.
 */
public class AsyncQueue {
    public enum TimerId {
        ONLINE_STATE_TIMEOUT,
        GARBAGE_COLLECTION,
        CONNECTIVITY_ATTEMPT_TIMER
    }

    private volatile Thread thread;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable, "FirestoreWorker");
            t.setDaemon(true);
            thread = t;
            return t;
        }
    });

    // A task that runs once its delay has passed, unless cancelled first.
    public class DelayedTask {
        public final TimerId timerId;
        private final Runnable task;
        private ScheduledFuture<?> scheduledFuture;

        DelayedTask(TimerId timerId, Runnable task) {
            this.timerId = timerId;
            this.task = task;
        }

        void start(long delayMs) {
            scheduledFuture = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    handleDelayedElapsed();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }

        public void handleDelayedElapsed() {
            verifyIsCurrentThread();
            if (scheduledFuture != null) {
                scheduledFuture = null;
                task.run();
            }
        }

        public void cancel() {
            verifyIsCurrentThread();
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
                scheduledFuture = null;
            }
        }
    }

    public void enqueueAndForget(Runnable task) {
        executor.execute(task);
    }

    public DelayedTask enqueueAfterDelay(TimerId timerId, long delayMs, Runnable task) {
        DelayedTask delayedTask = new DelayedTask(timerId, task);
        delayedTask.start(delayMs);
        return delayedTask;
    }

    public void verifyIsCurrentThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the AsyncQueue thread: " + Thread.currentThread().getName());
        }
    }
}
