package app.core.common.shared.support.internal;

/**
 * Holds crash-report work queued until the reporter is ready (the reporting library is not
 * served); runPending runs what is queued and gives back its result, null when nothing is queued.
 */
public class WorkRunner {
    public GuardedExecutor.Work pending;

    public Object runPending() {
        GuardedExecutor.Work work = pending;
        pending = null;
        return work == null ? null : work.execute();
    }
}
