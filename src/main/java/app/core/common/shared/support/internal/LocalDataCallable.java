/*
 * Runs one COUNT query on the database each time it is called, reaching it through the
 * repository's container and helper, so nothing is cached between calls.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Counts the addresses stored on the device.
 */
public final class LocalDataCallable implements Callable<Integer> {
    public final HomeSyncRepository repository;

    public LocalDataCallable(HomeSyncRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Integer call() {
        // try-with-resources closes the cursor even when reading it throws.
        try (Cursor cursor = repository.container.dbHelper.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM t_address")) {
            // COUNT(*) without GROUP BY gives exactly one row, so the 0 fallback only covers a
            // cursor that has no first row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
