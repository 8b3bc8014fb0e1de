package app.core.common.shared.support.internal;

import io.reactivex.functions.Consumer;

/**
 * Loads the menu again once DelayStoreCall has dropped its stored row.
 */
public final class StoreMenuConsumer implements Consumer<Integer> {
    public final HomeSyncRepository repository;
    public final int menuId;

    public StoreMenuConsumer(HomeSyncRepository repository, int menuId) {
        this.repository = repository;
        this.menuId = menuId;
    }

    @Override
    public final void accept(Integer id) {
        repository.loadStoreMenuFromDb(menuId, false);
    }
}
