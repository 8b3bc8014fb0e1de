/*
 * Runs one Room query on the cart database and returns the first row's first column as a Float, or
 * null when there is no row or that value is SQL NULL.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SingleFloatQueryCallable implements Callable<Float> {
    public final CartDao db;

    public final RoomSQLiteQuery query;

    public SingleFloatQueryCallable(CartDao cartDao, RoomSQLiteQuery sqlQuery) {
        db = cartDao;
        query =  sqlQuery;
    }

    @Override
    public Float call() throws Exception {
        Float ret = null;
        Cursor query = DBUtil.query(db.database, this.query, false);
        try {
            if (query.moveToFirst()) {
                if(query.isNull(0)) {
                    ret = null;
                } else {
                    ret = query.getFloat(0);
                }
            }

            return ret;
        } finally {
            // The cursor closes even if reading throws; the query is released only in finalize, so
            // call can run more than once.
            query.close();
        }
    }

    public void finalize() {
        this.query.release();
    }
}
