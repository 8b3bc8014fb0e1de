package app.core.common.shared.support.internal;

import android.database.sqlite.SQLiteDatabase;

/**
 * A schema change of the local document cache, run on its database.
 */
public final class IndexSchemaMigration {
    public final SQLiteDatabase db;

    public IndexSchemaMigration(SQLiteDatabase db) {
        this.db = db;
    }
}
