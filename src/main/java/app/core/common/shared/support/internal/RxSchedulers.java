package app.core.common.shared.support.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The background schedulers: IO work (under the names the callers use) and computation.
 */
public final class RxSchedulers {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler IO = io;
    public static final Scheduler background = io;
    public static final Scheduler DEFAULT_FLAG = io;
    public static final Scheduler computation = Schedulers.computation();
}
