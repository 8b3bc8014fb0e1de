package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as error consumer and as action. kind picks the behaviour.
 */
public final class ErrorConsumer implements Consumer, Action {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }

    /**
     * Kinds 0 to 3 clear stored user data when a push asks for it: 0 the favourite and previously
     * ordered products, 1 the saved addresses, 2 the pending orders and their ratings, 3 the image
     * etags. Other kinds do nothing.
     */
    @Override
    public final void run() {
        SupportSQLiteDatabase db;
        switch (kind) {
            case 0:
                db = DbHelper.getInstance().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM `t_fav_products`");
                db.execSQL("DELETE FROM `t_prev_ordered_products`");
                return;
            case 1:
                db = DbHelper.getInstance().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM `t_address`");
                return;
            case 2:
                db = DbHelper.getInstance().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM `t_pending_orders`");
                db.execSQL("DELETE FROM `t_rating_feedback`");
                return;
            case 3:
                db = DbHelper.getInstance().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM `t_image_etag`");
                return;
            default:
                return;
        }
    }
}
