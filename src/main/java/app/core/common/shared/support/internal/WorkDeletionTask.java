/*
 * Cancels every unfinished WorkManager work item that has a given name, inside one database
 * transaction.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;

public final class WorkDeletionTask extends WorkCancelRunnable {

    public final WorkManagerImpl runtime;
    public final String name;
    public final boolean reschedule = false;

    public WorkDeletionTask(WorkManagerImpl runtime, String name) {
        this.runtime = runtime;
        this.name = name;
    }

    @Override
    public final void doWork() {
        WorkManagerImpl runtime = this.runtime;
        WorkDatabase workDatabase = runtime.getWorkDatabase();
        // Inside the transaction, the cancellations stand or fall together. If any cancelWork
        // throws, setTransactionSuccessful is skipped and endTransaction rolls everything back.
        workDatabase.beginTransaction();
        try {
            WorkSpecDao queries = workDatabase.workSpecDao();
            String name = this.name;
            // If no unfinished work has the name, the loop does nothing and an empty transaction
            // commits.
            for (String id : queries.getUnfinishedWorkWithName(name)) {
                cancelWork(runtime, id);
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Scheduling may only follow the end of the transaction, so schedulers read committed
        // rows. In this class the field is false, so this pass is not taken.
        if (this.reschedule) {
            Schedulers.schedule(runtime.getConfiguration(), runtime.getWorkDatabase(), runtime.getSchedulers());
        }
    }
}
