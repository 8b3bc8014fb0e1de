/*
 * Room data access for the t_pending_orders table. Writes run inside a transaction, either through
 * an insertion adapter or through shared prepared statements. Reads go through querySingle, which
 * maps the first row with readOrder. Several methods only forward: update(order) and
 * updatePendingOrder call insert, and getOrder, getPendingOrder and findById call getByOrderId.
 * Each read and write first checks that no suspending transaction is open.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.shared.common.core.base.internal.OrderDao;
import com.google.gson.Gson;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Room implementation of OrderDao.
 */
public final class PendingOrderDao implements OrderDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    // The same database under the name the order tasks read.
    public final RoomDatabase __db;

    /**
     * Writes whole rows; it is created once with the database and reused by every insert.
     */
    public final PendingOrderInsert insertionAdapter;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

    /**
     * Marks one order as changed now.
     */
    public final SharedSQLiteStatement touchStatement;

    public final SharedSQLiteStatement clearStatement;

    public PendingOrderDao(DbHelper database) {
        this.database = database;
        this.__db = database;
        this.insertionAdapter = new PendingOrderInsert(database);
        // A SharedSQLiteStatement compiles its SQL once and hands out the same statement between
        // acquire and release.
        this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_pending_orders WHERE orderId = ?";
            }
        };
        this.touchStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE t_pending_orders SET updatedAt = ? WHERE orderId = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_pending_orders";
            }
        };
    }

    /**
     * Inserts the order, or replaces the stored row with the same order id.
     */
    public final void insert(PendingOrderUIDTO order) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(order);
            // Without this mark, endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The row is keyed by order id, so writing it again replaces the stored one.
     */
    public final void update(PendingOrderUIDTO order) {
        // As with any insert, this also adds the row when none is stored yet.
        insert(order);
    }

    public final void updatePendingOrder(PendingOrderUIDTO order) {
        insert(order);
    }

    /**
     * Sets the stored order's updatedAt to now.
     */
    public final void update(String orderId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = touchStatement.acquire();
        // The timestamp is in milliseconds since the epoch.
        stmt.bindLong(1, System.currentTimeMillis());
        // A null id binds NULL, and "orderId = NULL" matches no row, so nothing changes.
        if (orderId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, orderId);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after the transaction ends, so the statement is returned for reuse
            // even when the update throws.
            touchStatement.release(stmt);
        }
    }

    /**
     * Removes every stored order.
     */
    public final void clearAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    public final PendingOrderUIDTO getByOrderId(String orderId) {
        return querySingle("SELECT * FROM t_pending_orders WHERE orderId = ?", orderId);
    }

    public final PendingOrderUIDTO getOrder(String orderId) {
        return getByOrderId(orderId);
    }

    public final PendingOrderUIDTO getPendingOrder(String orderId) {
        return getByOrderId(orderId);
    }

    public final PendingOrderUIDTO findById(String orderId) {
        return getByOrderId(orderId);
    }

    /**
     * The newest placed order, or null when none is stored.
     */
    public final PendingOrderUIDTO findLatest() {
        // orderPlaced is stored as a number, so 1 picks placed orders. Sorting by createdAt
        // descending and keeping one row gives the newest, and passing null means the query gets
        // no argument.
        return querySingle("SELECT * FROM t_pending_orders WHERE orderPlaced = 1 ORDER BY createdAt DESC LIMIT 1", null);
    }

    /**
     * The stored order with this id, read again whenever t_pending_orders changes.
     */
    public final LiveData<PendingOrderUIDTO> getOrderById(String orderId) {
        // Room runs the lambda again off the main thread each time it reports a change to the
        // table, and posts the result to observers; false means it does not run inside a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"t_pending_orders"}, false,
                () -> getByOrderId(orderId));
    }

    private PendingOrderUIDTO querySingle(String sql, String orderId) {
        // The argument count follows orderId: findLatest passes null, and its SQL has no
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, orderId == null ? 0 : 1);
        if (orderId != null) {
            query.bindString(1, orderId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Only the first row is mapped; with no row the result is null.
            return cursor.moveToFirst() ? readOrder(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads the current row; the order info column holds the order as JSON.
     */
    public static PendingOrderUIDTO readOrder(Cursor cursor) {
        PendingOrderUIDTO order = new PendingOrderUIDTO();
        order.setOrderId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderId")));
        String status = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status"));
        // A null status stays null. A text that names no OrderStatus makes valueOf throw, unlike
        // PendingOrderAction, which leaves the status unset.
        order.setStatus(status == null ? null : OrderInfo.OrderStatus.valueOf(status));
        order.setUpdatedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
        order.setOrderPlaced(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "orderPlaced")));
        order.setCreatedAt(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt")));
        String orderInfo = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderInfo"));
        // A null JSON column leaves the order info null.
        order.setOrderInfo(orderInfo == null ? null : new Gson().fromJson(orderInfo, OrderInfo.class));
        return order;
    }
}
