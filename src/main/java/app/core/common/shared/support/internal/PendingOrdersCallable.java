/*
 * Reads one pending order from a Room query on the DAO's database into a new PendingOrderUIDTO.
 * Each column becomes one field: the status text is matched back to an OrderStatus by name, and
 * the order info JSON is parsed with Gson. The cursor is closed on every path, including a thrown
 * parse error. The bound query is released only when the callable is finalized, not after call, so
 * the query stays usable for as long as the callable is reachable.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

/**
 * Reads the first row of a t_pending_orders query as a PendingOrderUIDTO, or null when there is
 * none. The order info column holds the JSON that PendingOrderInsert wrote.
 */
public final class PendingOrdersCallable implements Callable<PendingOrderUIDTO> {
    public final PendingOrderDao dao;
    public final RoomSQLiteQuery query;

    public PendingOrdersCallable(PendingOrderDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final PendingOrderUIDTO call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // An empty result gives null rather than an order with unset fields.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PendingOrderUIDTO order = new PendingOrderUIDTO();
            order.setOrderId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderId")));
            order.setStatus(toStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status"))));
            order.setUpdatedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
            order.setOrderPlaced(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "orderPlaced")));
            order.setCreatedAt(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt")));
            String orderInfo = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderInfo"));
            // A null orderInfo column leaves the order info null, since Gson returns null for null
            // input.
            order.setOrderInfo(new Gson().fromJson(orderInfo, OrderInfo.class));
            return order;
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored status text back as a status; an unknown or null text gives null.
     */
    public static OrderInfo.OrderStatus toStatus(String text) {
        for (OrderInfo.OrderStatus status : OrderInfo.OrderStatus.values()) {
            // The match ignores case, so "pending" and "PENDING" give the same constant; a null
            // text matches no constant, because equalsIgnoreCase returns false for null.
            if (status.name().equalsIgnoreCase(text)) {
                return status;
            }
        }
        return null;
    }

    @Override
    public final void finalize() {
        // Releasing hands the query back to Room's shared pool, after which it must not be run
        // again.
        query.release();
    }
}
