package app.core.common.shared.support.internal;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

/**
 * Cancels every unfinished work item with the given name within one database transaction.
 */
public final class WorkDeletionTask extends WorkCancelRunnable {

    public final WorkManagerRuntime runtime;
    public final String name;
    public final boolean reschedule = false;

    public WorkDeletionTask(WorkManagerRuntime runtime, String name) {
        this.runtime = runtime;
        this.name = name;
    }

    @Override
    public final void doWork() {
        WorkManagerRuntime runtime = this.runtime;
        WorkDatabase workDatabase = runtime.workDatabase;
        workDatabase.beginTransaction();
        try {
            WorkSpecQueries queries = workDatabase.workSpecDao();
            String name = this.name;
            for (String id : (ArrayList<String>) ((WorkSpecQueriesImpl) queries).getUnfinishedWorkIds(name)) {
                cancelWork(runtime, id);
            }
            // Marks the transaction for commit only after all cancellations succeed. If one
            // throws, endTransaction rolls everything back.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        if (this.reschedule) {
            WorkCleaner.schedule(runtime.configuration, runtime.workDatabase, runtime.schedulers);
        }
    }
}
