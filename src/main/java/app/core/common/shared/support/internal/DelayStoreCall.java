package app.core.common.shared.support.internal;

import java.util.concurrent.Callable;

/**
 * Drops the stored row of the menu before it is loaded again; returns the menu id.
 */
public final class DelayStoreCall implements Callable<Integer> {
    public final HomeSyncRepository repository;
    public final int menuId;

    public DelayStoreCall(HomeSyncRepository repository, int menuId) {
        this.repository = repository;
        this.menuId = menuId;
    }

    @Override
    public final Integer call() {
        String key = repository.container.prefManager.getMenuCacheKeyFor(menuId);
        repository.container.dbHelper.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM `t_store_menu` WHERE langMenuId = ?", new Object[]{key == null ? "" : key});
        return menuId;
    }
}
