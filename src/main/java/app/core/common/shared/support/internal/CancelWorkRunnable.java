/*
 * Cancels one WorkManager work item by its UUID inside a single Room transaction, then asks the
 * configured schedulers to schedule again. The cancel logic lives in the WorkCancelRunnable base,
 * and this subclass supplies the id and the transaction around it.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

public final class CancelWorkRunnable extends WorkCancelRunnable {
    public final WorkManagerImpl database;
    public final UUID workSpecId;

    public CancelWorkRunnable(WorkManagerImpl workDatabase2, UUID uuid) {
        this.database = workDatabase2;
        this.workSpecId = uuid;
    }

    @Override
    public final void doWork() {
        WorkManagerImpl workDatabase2 = this.database;
        RoomDatabase roomDatabase = workDatabase2.getWorkDatabase();
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached, so a throw from cancelWork rolls the whole cancel back.
        roomDatabase.beginTransaction();
        try {
            WorkCancelRunnable.cancelWork(workDatabase2, this.workSpecId.toString());
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        // Scheduling runs only after the transaction has committed; an exception from cancelWork
        // skips it.
        Schedulers.schedule(workDatabase2.getConfiguration(), workDatabase2.getWorkDatabase(), workDatabase2.getSchedulers());
    }
}
