/*
 * Retrofit callback that carries the request's context into both outcomes. onResponse runs for any
 * HTTP status, so error codes also reach handleStoreMenuResponse as a raw Response. Only transport
 * or conversion failures take the onFailure path.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.StoreMenuDbDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The menu download: the answer goes to handleStoreMenuResponse, a failure is a sync error.
 */
public final class StoreMenuFetchCallback implements Callback<StoreMenuDbDto> {
    public final HomeSyncRepository repository;
    public final StoreMenuDbDto savedMenu;
    public final long requestTime;
    public final int menuId;
    public final String country;
    public final boolean retry;
    public final boolean reload;

    public StoreMenuFetchCallback(HomeSyncRepository repository, StoreMenuDbDto savedMenu, long requestTime, int menuId, String country, boolean retry, boolean reload) {
        this.repository = repository;
        this.savedMenu = savedMenu;
        this.requestTime = requestTime;
        this.menuId = menuId;
        this.country = country;
        this.retry = retry;
        this.reload = reload;
    }

    @Override
    public final void onResponse(Call<StoreMenuDbDto> call, Response<StoreMenuDbDto> response) {
        // The static handler receives the repository explicitly, together with the stored row, so
        // it sees both the new reply and what was cached.
        HomeSyncRepository.handleStoreMenuResponse(repository, response, menuId, savedMenu, country, retry);
    }

    @Override
    public final void onFailure(Call<StoreMenuDbDto> call, Throwable t) {
        // Only menuId and retry reach the error handler; the stored row and country are not passed
        // on.
        repository.handleMenuSyncError(menuId, retry);
    }
}
