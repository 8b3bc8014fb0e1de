package app.core.common.shared.support.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BackgroundDispatcher extends CoroutineDispatcher {
    public static final BackgroundDispatcher INSTANCE;

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        SchedulerDispatcher defaultScheduler = DispatcherDefaults.defaultScheduler;
        IndexedItem blockingContext = TaskContexts.BLOCKING;
        defaultScheduler.scheduler.dispatch(block, blockingContext, false);
    }

    static {
        INSTANCE = new BackgroundDispatcher();
    }
}
