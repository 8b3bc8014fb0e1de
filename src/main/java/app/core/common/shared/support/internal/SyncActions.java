package app.core.common.shared.support.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.model.Result;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Background steps of HomeSyncRepository. kind picks the step: 0 takes the local address count
 * and marks the address status, 1 reloads the home payload, 2 drops the store menus of other
 * languages and menus, 3 drops the pending orders and their ratings, 4 drops the saved addresses.
 */
public final class SyncActions implements Action, Consumer<Object> {
    public final HomeSyncRepository repository;
    public final int kind;

    public SyncActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    /**
     * With no local address the next fetchAddressesIfNeeded call goes to the network.
     */
    @Override
    public final void accept(Object count) {
        repository.container.prefManager.setAddressApiStatus(((Integer) count) > 0 ? Result.Status.SUCCESS : Result.Status.FAILURE);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                repository.fetchHomeData();
                return;
            case 2:
                SupportSQLiteDatabase db = repository.container.dbHelper.getOpenHelper().getWritableDatabase();
                String key = repository.container.prefManager.getMenuCacheKeyFor(repository.container.prefManager.getMenuId());
                db.execSQL("DELETE FROM `t_store_menu` WHERE langMenuId != ?", new Object[]{key == null ? "" : key});
                return;
            case 3:
                new ErrorConsumer(2).run();
                return;
            case 4:
                new ErrorConsumer(1).run();
                return;
            default:
                return;
        }
    }
}
