/*
 * Runs the prepared query on the DAO's database and returns the first row's first column as an
 * Integer.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * The number of saved addresses of the query's country.
 */
public final class AddressCountQuery implements Callable<Integer> {
    public final AddressDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AddressCountQuery(AddressDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Integer call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // An empty result and a NULL column both give null.
            Integer result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            // Closed in finally, so a read that throws still frees the cursor.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool only on finalize, so every call reuses the same bound
        // query until then.
        query.release();
    }
}
