package app.core.common.shared.support.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Background work runs on the I/O scheduler.
 */
public final class SchedulerProvider {

    public static final Scheduler io = Schedulers.io();
    public static final Scheduler background = io;
}
