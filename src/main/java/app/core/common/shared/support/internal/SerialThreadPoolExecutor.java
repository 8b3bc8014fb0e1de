/*
 * Backs ML Kit's zzao with a fixed-size pool, but execute first checks the calling thread's deque
 * in taskQueue. A thread with an empty deque runs the task inline. A task submitted while one is
 * running is queued and run afterwards on the same thread. Everything else goes to the pool
 * wrapped in PoolTask.
 */
package app.core.common.shared.support.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzao;

import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@KeepForSdk
public final class SerialThreadPoolExecutor extends zzao {
    public static final ThreadLocal<Deque<Runnable>> taskQueue = new ThreadLocal<>();
    public final ThreadPoolExecutor executor;

    public SerialThreadPoolExecutor() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are both the processor count, for example 8 threads on 8 cores;
        // the unbounded queue makes extra tasks wait instead of starting more threads.
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60, TimeUnit.SECONDS, new  LinkedBlockingQueue(), new PoolThreadFactory(defaultThreadFactory));
        // Lets even core threads exit after 60 seconds of idleness.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @RecentlyNonNull
    @Override // com.google.android.gms.internal.mlkit_common.zzao
    public final Object zza() {
        return this.executor;
    }

    @RecentlyNonNull
    @Override // com.google.android.gms.internal.mlkit_common.zzao
    public final ExecutorService zzb() {
        return this.executor;
    }

    // A thread that already holds a small local queue drains the task inline; everything else goes to the pool.
    @Override
    public final void execute(@RecentlyNonNull Runnable runnable) {
        Deque<Runnable> queue = taskQueue.get();
        if (queue == null || queue.size() > 1) {
            this.executor.execute(new PoolTask(runnable));
            return;
        }
        Preconditions.checkNotNull(queue);
        queue.add(runnable);
        // An empty deque becomes size 1, so the loop runs the task and then any task added
        // meanwhile; a nested call makes the size 2, skips the loop and is later picked up by
        // peekFirst.
        if (queue.size() <= 1) {
            do {
                runnable.run();
                queue.removeFirst();
                runnable = queue.peekFirst();
            } while (runnable != null);
        }
    }
}
