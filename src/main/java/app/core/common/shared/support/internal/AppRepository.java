package app.core.common.shared.support.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks for {@link AppSingleton}: background work on the io executor, posted tasks on the
 * main thread.
 */
public final class AppRepository {

    public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** True on the main thread, where posted tasks run. */
    public boolean isReady() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void postTask(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
