/*
 * A coroutine dispatcher, used through its single static INSTANCE, that forwards each block to the
 * shared kotlinx DefaultScheduler marked with the blocking task context, the route blocking I/O
 * work takes.
 */
package app.core.common.shared.support.internal;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public final class BackgroundDispatcher extends CoroutineDispatcher {
    public static final BackgroundDispatcher INSTANCE;

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultScheduler defaultScheduler = DefaultScheduler.INSTANCE;
        TaskContext blockingContext = TasksKt.BlockingContext;
        // The false argument is the tail-dispatch flag, so each block is queued normally.
        defaultScheduler.dispatchWithContext$kotlinx_coroutines_core(block, blockingContext, false);
    }

    static {
        INSTANCE = new BackgroundDispatcher();
    }
}
