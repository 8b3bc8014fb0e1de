/*
 * Runs one cache-clearing step on the repository's database, chosen by kind when run; kinds
 * outside 0 to 2 do nothing.
 */
package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Cache steps of HomeSyncRepository: 0 drops the stored store menus, 1 the discount items of the
 * cart, 2 the stored home payload.
 */
public final class CacheActions implements Action {
    public final HomeSyncRepository repository;
    public final int kind;

    public CacheActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Raw SQL on the writable database empties the whole table, with no filter.
                repository.container.dbHelper.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `t_store_menu`");
                return;
            case 1:
                ((CartDao) repository.container.dbHelper.categoryDao()).deleteDiscountItems();
                return;
            case 2:
                repository.container.dbHelper.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `t_home`");
                return;
            default:
                return;
        }
    }
}
