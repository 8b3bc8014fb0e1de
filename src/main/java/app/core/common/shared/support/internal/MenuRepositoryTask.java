package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * The background work of MenuRepository. kind 0 rebuilds the API clients from the stored base
 * URLs; kind 1, run by resetAndReload, removes the cart's discount items.
 */
public final class MenuRepositoryTask implements Action {
    public final MenuRepository repository;
    public final int kind;

    public MenuRepositoryTask(MenuRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                repository.refreshApiClients();
                return;
            case 1:
                ((CartDao) repository.dbHelper.categoryDao()).deleteDiscountItems();
                return;
            default:
                return;
        }
    }
}
