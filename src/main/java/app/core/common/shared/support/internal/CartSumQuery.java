package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * The one float a cart query gives, such as the total selling price of the cart rows (SUM over
 * t_cart), or null for an empty cart.
 */
public class CartSumQuery implements Callable<Float> {
    public final CartDao dao;
    public final RoomSQLiteQuery query;

    public CartSumQuery(CartDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Float call() throws Exception {
        Cursor cursor = DBUtil.query(dao.db, query, false);
        try {
            // An empty result and a NULL column both give null.
            Float result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getFloat(0);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
