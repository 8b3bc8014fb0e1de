/*
 * Base for schedulers that run a Runnable once through a newly created Worker. scheduleDelayed
 * wraps the task in a ScheduledRunnable tied to that worker and schedules it. After the task runs,
 * the wrapper disposes the worker, so each call uses its worker for one task. The returned
 * Disposable cancels by disposing the worker.
 */
package app.core.common.shared.support.internal;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }


    public abstract Worker createWorker();

    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        Worker worker = createWorker();
        RxJavaPlugins.onSchedule(run);
        ScheduledRunnable task = new ScheduledRunnable(run, worker);
        worker.schedule(task, delay, unit);
        return task;
    }

    public Disposable scheduleNow(Runnable run) {
        return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {

        public final Runnable task;
        public final Worker worker;
        public Thread runnerThread;

        public ScheduledRunnable(Runnable run, Worker worker){
            this.task = run;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            // Disposing from the running thread shuts the executor down directly
            if (runnerThread == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker)worker;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                    return;
                }
                return;
            }
            // From any other thread, or for worker types other than ExecutorWorker, the whole
            // worker is disposed.
            worker.dispose();
        }

        @Override
        public boolean isDisposed(){
            // Reports the worker's state, so disposal is visible through the worker as a whole.
            return worker.isDisposed();
        }

        @Override
        public void run() {
            // Recorded so that a dispose call made from inside the task takes the direct
            // executor-shutdown path.
            runnerThread = Thread.currentThread();
            try {
                task.run();
            } finally {
                // Disposal sits in finally, so the worker is released even when the task throws;
                // the exception still propagates.
                dispose();
                runnerThread = null;
            }
        }
    }
    public static abstract class Worker implements Disposable {
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        /**
         * Zero-delay shorthand for schedule; the returned Disposable is dropped.
         */
        public void scheduleNow(Runnable run){
            schedule(run, 0, TimeUnit.NANOSECONDS);
        }
    }
}
