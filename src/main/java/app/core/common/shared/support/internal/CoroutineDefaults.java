/*
 * Holds the kotlinx.coroutines IO scheduler singleton in a static final field, assigned once when
 * this class is initialized.
 */
package app.core.common.shared.support.internal;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutineDefaults {

    public static final DefaultIoScheduler defaultDispatcher;

    static {
        // Reading these fields makes sure their classes are initialized first.
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        int count = kotlinx.coroutines.scheduling.TasksKt.CORE_POOL_SIZE;
        // Every reader of defaultDispatcher gets this same singleton instance.
        defaultDispatcher = DefaultIoScheduler.INSTANCE;
    }

}
