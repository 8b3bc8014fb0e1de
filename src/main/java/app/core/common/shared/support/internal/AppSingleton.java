/*
 * Lazily creates one AppSingleton per process that holds an AppRepository, using double-checked
 * locking on the volatile INSTANCE. It also exposes an Executor that forwards each task to that
 * repository's ioExecutor.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Executor;

public final class AppSingleton extends ConfigFlag {

    public static volatile AppSingleton INSTANCE;

    public final AppRepository repository;

    public static AppSingleton getInstance() {

        // The fast path skips the lock. volatile guarantees that a reader seeing a non-null
        // INSTANCE also sees its repository set.
        if (INSTANCE != null) return INSTANCE;

        synchronized (AppSingleton.class) {
            if (INSTANCE == null) INSTANCE = new AppSingleton();
            return INSTANCE;
        }
    }

    public AppSingleton() {
        this.repository = new AppRepository();
    }

    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // getInstance runs on every execute, so the first task creates the singleton if
            // nothing has yet.
            getInstance().repository.ioExecutor.execute(runnable);
        }
    };

    public final boolean isReady() {
        return repository.isReady();
    }

    public final void postTask(Runnable runnable) {
        repository.postTask(runnable);
    }
}
