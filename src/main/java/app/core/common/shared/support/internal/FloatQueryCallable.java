package app.core.common.shared.support.internal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public final class FloatQueryCallable implements Callable, Function {
    public final CartDao database;
    public final RoomSQLiteQuery statement;
    /**
     * The owner and kind of the function form; kind 4 maps an ordered item to the product the
     * current menu holds.
     */
    public final Object target;
    public final int kind;

    public FloatQueryCallable(CartDao pushNotificationDatabase, RoomSQLiteQuery query) {
        database = pushNotificationDatabase;
        statement = query;
        target = null;
        kind = 0;
    }

    public FloatQueryCallable(Object target, int kind) {
        database = null;
        statement = null;
        this.target = target;
        this.kind = kind;
    }

    /**
     * An ordered item becomes the current menu's product with the ordered quantity; an item the
     * menu no longer holds stays as ordered.
     */
    @Override
    public final Object apply(Object item) {
        ProductDbDto ordered = (ProductDbDto) item;
        ProductDbDto current = DbHelper.getInstance().promoDao().getProductByIdAndLangMenuId(ordered.getId(), PrefManager.getInstance().getLangMenuId());
        if (current == null) {
            return ordered;
        }
        current.setQty(ordered.getQty());
        return current;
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
        if (statement != null) {
            statement.release();
        }
    }
}
