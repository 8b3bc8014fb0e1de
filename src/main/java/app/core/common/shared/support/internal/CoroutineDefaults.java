package app.core.common.shared.support.internal;

public final class CoroutineDefaults {

    /**
     * Assigned once in the static block and visible only after class initialization finishes.
     */
    public static final Dispatcher defaultDispatcher;

    static {
        // Reading these fields makes sure their classes are initialized first.
        SharedScheduler scheduler = SharedScheduler.INSTANCE;
        int count = kotlinx.coroutines.scheduling.TasksKt.CORE_POOL_SIZE;
        defaultDispatcher = Dispatcher.INSTANCE;
    }

}
