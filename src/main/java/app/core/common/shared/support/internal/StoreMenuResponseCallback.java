/*
 * Chooses between reusing the stored menu and downloading it again. Both reuse paths call
 * applyStoreMenu with 0 as the second argument. The refetch path hands the stored row to
 * fetchStoreMenuFromServer with false as its last argument.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.StoreMenuDbDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ETag check of a stored menu: 304 (not modified) or no answer applies the stored menu, any
 * other answer fetches the menu again.
 */
public final class StoreMenuResponseCallback implements Callback<StoreMenuDbDto> {
    public final int menuId;
    public final StoreMenuDbDto menuDb;
    public final HomeSyncRepository repository;
    public final String country;
    public final boolean retry;

    public StoreMenuResponseCallback(int menuId, StoreMenuDbDto menuDb, HomeSyncRepository repository, String country, boolean retry) {
        this.menuId = menuId;
        this.menuDb = menuDb;
        this.repository = repository;
        this.country = country;
        this.retry = retry;
    }

    @Override
    public final void onResponse(Call<StoreMenuDbDto> call, Response<StoreMenuDbDto> response) {
        // Only status 304 counts as unchanged. A 200 is not read here; it leads to a second, full
        // fetch instead.
        if (response.code() == 304) {
            repository.applyStoreMenu(menuId, 0, retry);
        } else {
            HomeSyncRepository.fetchStoreMenuFromServer(repository, retry, menuId, menuDb, country, false);
        }
    }

    @Override
    public final void onFailure(Call<StoreMenuDbDto> call, Throwable t) {
        // A transport failure keeps the stored menu in use. Unlike
        // StoreMenuFetchCallback.onFailure, it does not report a sync error.
        repository.applyStoreMenu(menuId, 0, retry);
    }
}
