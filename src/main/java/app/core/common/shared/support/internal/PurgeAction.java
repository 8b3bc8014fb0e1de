package app.core.common.shared.support.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.DbHelper;

import io.reactivex.functions.Action;

/**
 * Clears one group of cached rows when a purge message asks for it; kind 1 is the stored outlets
 * (the pickup locations). Other kinds do nothing.
 */
public final class PurgeAction implements Action {
    public final int kind;

    public PurgeAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                SupportSQLiteDatabase db = DbHelper.getInstance().getOpenHelper().getWritableDatabase();
                db.execSQL("DELETE FROM `t_pick_up_location`");
                return;
            }
            default:
                return;
        }
    }
}
