package app.core.common.shared.support.internal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FloatQueryCallable implements Callable {
    public final CartDao database;
    public final RoomSQLiteQuery statement;

    public FloatQueryCallable(CartDao pushNotificationDatabase, RoomSQLiteQuery query) {
        database = pushNotificationDatabase;
        statement = query;
    }

    @Override
    public final Object call() throws Exception {
        Float f = null;
        Cursor cursor = DBUtil.query(database.database, statement, false);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    f = Float.valueOf(cursor.getFloat(0));
                }
            }
            return f;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
