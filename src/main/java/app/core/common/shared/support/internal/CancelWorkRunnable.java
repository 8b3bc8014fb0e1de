package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import java.util.UUID;

public final class CancelWorkRunnable extends WorkCancelRunnable {
    public final WorkDatabase2 database;
    public final UUID workSpecId;

    public CancelWorkRunnable(WorkDatabase2 workDatabase2, UUID uuid) {
        this.database = workDatabase2;
        this.workSpecId = uuid;
    }

    @Override
    public final void doWork() {
        WorkDatabase2 workDatabase2 = this.database;
        RoomDatabase roomDatabase = workDatabase2.workDatabase;
        roomDatabase.beginTransaction();
        try {
            WorkCancelRunnable.cancelWorkWithPrerequisites(workDatabase2, this.workSpecId.toString());
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        // Cleanup is scheduled only after the transaction ends, so the schedulers see the
        // cancelled state.
        WorkCleaner.schedule(workDatabase2.configuration, workDatabase2.workDatabase, workDatabase2.schedulers);
    }
}
