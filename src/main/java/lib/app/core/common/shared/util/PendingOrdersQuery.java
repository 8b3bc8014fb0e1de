/*
 * Runs a Room query against the DAO's database each time it is called and turns every cursor row
 * into an order through the DAO's shared row reader. The cursor lives only for one call, but the
 * query object is kept until this callable is finalized, so the same query can run again.
 */
package lib.app.core.common.shared.util;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.model.PendingOrderUIDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.common.shared.support.internal.PendingOrderDao;

/**
 * Reads every row of a t_pending_orders query, in the query's order.
 */
public final class PendingOrdersQuery implements Callable<List<PendingOrderUIDTO>> {
    public final PendingOrderDao dao;
    public final RoomSQLiteQuery query;

    public PendingOrdersQuery(PendingOrderDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<PendingOrderUIDTO> call() throws Exception {
        // Passing false means the cursor is not first copied into memory, and null means there is
        // no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // The count sizes the list up front, and a query with no rows returns an empty list,
            // never null.
            List<PendingOrderUIDTO> orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                orders.add(PendingOrderDao.readOrder(cursor));
            }
            return orders;
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than at the end of call keeps the query usable for later calls.
        query.release();
    }
}
