/*
 * Exposes RxJava's shared IO scheduler under six field names; every field refers to the same
 * Scheduler object, so picking one name over another changes nothing.
 */
package app.core.common.shared.support.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The IO scheduler, under the names the callers use.
 */
public final class IoScheduler {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler IO = io;
    public static final Scheduler INSTANCE = io;
    public static final Scheduler SCHEDULER = io;
    public static final Scheduler instance = io;
    public static final Scheduler scheduler = io;
}
