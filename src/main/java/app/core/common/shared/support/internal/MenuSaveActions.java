/*
 * Runs as a deferred Action. kind is checked only when run is called: kind 1 writes the row, and
 * any other kind does nothing.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.StoreMenuDbDto;

import io.reactivex.functions.Action;

/**
 * Saves a store menu row (kind 1) through the store menu DAO.
 */
public final class MenuSaveActions implements Action {
    public final int kind;
    public final HomeSyncRepository repository;
    public final StoreMenuDbDto menu;

    public MenuSaveActions(int kind, HomeSyncRepository repository, StoreMenuDbDto menu) {
        this.kind = kind;
        this.repository = repository;
        this.menu = menu;
    }

    @Override
    public final void run() {
        // The object returned by cartDao() is cast to MenuDaoImpl to reach its insertion adapter
        // directly.
        if (kind == 1) {
            ((MenuDaoImpl) repository.container.dbHelper.cartDao()).insertionAdapter.insert(menu);
        }
    }
}
