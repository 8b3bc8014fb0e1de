/*
 * Looks up one WorkSpec by id in the WorkDatabase and, if it exists and has constraints, adds it
 * to the foreground dispatcher's tracking state. The id map, the tracked collection and the
 * constraints tracker are all updated under the dispatcher's lock, so other users of that lock
 * never see them out of step.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.WorkDatabase;

public final class ForegroundWorkTask implements Runnable {
    public final androidx.work.impl.foreground.SystemForegroundDispatcher tracker;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkTask(androidx.work.impl.foreground.SystemForegroundDispatcher tracker, WorkDatabase database, String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = database.workSpecDao();
        WorkSpec work = workSpecDao.getWorkSpec(this.workSpecId);
        // Ids with no stored spec, and specs without constraints, are ignored, so nothing is
        // tracked for them.
        if (work != null && work.hasConstraints()) {
            synchronized (this.tracker.mLock) {
                this.tracker.mWorkSpecById.put(this.workSpecId, work);
                this.tracker.mTrackedWorkSpecs.add(work);
                // The tracker receives the whole tracked collection, not just the new spec, so
                // specs tracked earlier stay watched.
                this.tracker.mConstraintsTracker.replace(this.tracker.mTrackedWorkSpecs);
            }
        }
    }
}
