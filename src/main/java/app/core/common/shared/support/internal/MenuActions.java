package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Menu step of HomeSyncRepository: kind 1 drops the stored menu ids, so the next sync saves them
 * again.
 */
public final class MenuActions implements Action {
    public final HomeSyncRepository repository;
    public final int kind;

    public MenuActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            repository.container.dbHelper.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `t_menu_ids`");
        }
    }
}
