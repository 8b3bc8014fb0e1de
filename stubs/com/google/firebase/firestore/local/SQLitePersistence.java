// Stand-in for com.google.firebase.firestore.local.SQLitePersistence (Cloud Firestore, not served):
// the SQLite database the local store keeps its data in.
package com.google.firebase.firestore.local;

import android.database.sqlite.SQLiteDatabase;

public final class SQLitePersistence {
    private final SQLiteDatabase db;

    public SQLitePersistence(SQLiteDatabase db) {
        this.db = db;
    }

    // Runs a statement that returns no rows, its values bound to the ? marks.
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }
}
