/*
 * Looks up one row of t_pending_orders by orderId with a hand-built Room query, maps its columns
 * into a PendingOrderUIDTO, and posts the outcome wrapped in an Event on result. The database
 * comes from the AppComponent singleton, not from a constructor argument.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.functions.Action;

/**
 * Runs on a background thread (kind 2): reads the pending order of one id and posts it as an
 * Event, or null when no such order is saved.
 */
public final class PendingOrderAction implements Action {
    public final int kind;
    public final String orderId;
    public final MutableLiveData<Event<PendingOrderUIDTO>> result;

    public PendingOrderAction(int kind, String orderId, MutableLiveData<Event<PendingOrderUIDTO>> result) {
        this.kind = kind;
        this.orderId = orderId;
        this.result = result;
    }

    @Override
    public final void run() {
        PendingOrderDao dao = (PendingOrderDao) AppComponent.getInstance().database.orderDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_pending_orders WHERE orderId = ?", 1);
        // SQL "orderId = NULL" is never true, so a null id finds no row and posts an event holding
        // null.
        if (orderId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orderId);
        }
        PendingOrderUIDTO order = null;
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                order = new PendingOrderUIDTO();
                order.setOrderId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderId")));
                String statusText = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "status"));
                // The status is stored as its text; a text no status has is read back as none.
                for (OrderInfo.OrderStatus status : OrderInfo.OrderStatus.values()) {
                    if (status.name().equals(statusText)) {
                        order.setStatus(status);
                        break;
                    }
                }
                order.setUpdatedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
                order.setOrderPlaced(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "orderPlaced")));
                // createdAt is read as an int, while updatedAt and orderPlaced are read as longs.
                order.setCreatedAt(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "createdAt")));
                // Gson returns null for a null JSON column, which leaves the order without info.
                order.setOrderInfo(new Gson().fromJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orderInfo")), OrderInfo.class));
            }
        } finally {
            // Closing and releasing in finally returns the query to Room's pool even if reading a
            // column throws.
            cursor.close();
            query.release();
        }
        // postValue is used because this runs off the main thread; an Event is posted whether or
        // not a row was found.
        result.postValue(new Event<>(order));
    }
}
