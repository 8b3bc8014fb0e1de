package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.StoreMenuDbDto;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

/**
 * Takes the stored menu row of loadStoreMenuFromDb: a stored row is checked against the server by
 * its ETag, a missing one is fetched, and a failed read is a sync error.
 */
public final class StoreMenuObserver implements MaybeObserver<StoreMenuDbDto> {
    public final HomeSyncRepository repository;
    public final boolean retry;
    public final int menuId;
    public final String country;

    public StoreMenuObserver(HomeSyncRepository repository, boolean retry, int menuId, String country) {
        this.repository = repository;
        this.retry = retry;
        this.menuId = menuId;
        this.country = country;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(StoreMenuDbDto savedMenu) {
        HomeSyncRepository.fetchStoreMenu(menuId, savedMenu, repository, country, retry);
    }

    @Override
    public final void onError(Throwable e) {
        repository.handleMenuSyncError(menuId, retry);
    }

    @Override
    public final void onComplete() {
        HomeSyncRepository.fetchStoreMenuFromServer(repository, retry, menuId, null, country, false);
    }
}
