/*
 * Runs the statement held in sql against the given database, then deletes every event with 16 or
 * more attempts, and returns null.
 */
package app.core.common.shared.support.internal;

import android.database.sqlite.SQLiteDatabase;

public final class EventsCleanupFunction implements LocalEventDatabase.DatabaseFunction {
    public String sql;

    @Override
    public final Object apply(Object obj) {
        String sql = this.sql;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement(sql).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
