package app.core.common.shared.support.internal;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs a task on a pool thread with that thread's own queue set, so tasks it submits run inline
 * after it instead of going back to the pool.
 */
public final class PoolTask implements Runnable {
    public final Runnable runnable;

    public PoolTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Deque<Runnable> queue = new ArrayDeque<>();
        queue.add(runnable);
        SerialThreadPoolExecutor.taskQueue.set(queue);
        try {
            Runnable next = runnable;
            do {
                next.run();
                queue.removeFirst();
                next = queue.peekFirst();
            } while (next != null);
        } finally {
            SerialThreadPoolExecutor.taskQueue.remove();
        }
    }
}
