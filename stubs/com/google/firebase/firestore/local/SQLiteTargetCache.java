// Stand-in for com.google.firebase.firestore.local.SQLiteTargetCache (Cloud Firestore, not served): the
// targets table of the SQLite store and the count of its rows.
package com.google.firebase.firestore.local;

public final class SQLiteTargetCache {
    public final SQLitePersistence db;
    public long targetCount;

    public SQLiteTargetCache(SQLitePersistence db) {
        this.db = db;
    }
}
