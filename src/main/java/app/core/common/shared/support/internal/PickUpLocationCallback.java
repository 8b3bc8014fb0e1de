package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;

public final class PickUpLocationCallback implements CountryResponseCallback<List<PickupLocation>> {

    public final PickUpLocationViewModel viewModel;
    public final PickUpLocationDto dto;
    public final fm1 callback;

    public PickUpLocationCallback(fm1 callback, PickUpLocationDto dto, PickUpLocationViewModel viewModelRef) {
        this.viewModel = viewModelRef;
        this.dto = dto;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Cancellable<List<PickupLocation>> call, GeocodeHolder<List<PickupLocation>> response) {
        if (response.isSuccessful() && response.body != null) {
            List<PickupLocation> items = response.body;
            String etag = response.headers().get("ETag");
            String lmDate = response.headers().get("last-modified");
            if (dto != null && !CartTextUtils.isEmpty(dto.getEtag()) && dto.getEtag().equals(etag)) {
                viewModel.postLocations(callback, dto);

            } else {
                PickUpLocationDto dtoUpdate = new PickUpLocationDto(etag, lmDate, items, PrefManager.getInstance().getCountrySlug().toUpperCase());
                // runs the task in the background and observes the result on the main thread
                IndexedTask saveTask = new IndexedTask(3, viewModel, dtoUpdate);
                DeferredWork work = new ActionWork(saveTask).subscribeOn(BackgroundSchedulers.io).observeOn(AndroidSchedulers.mainThread());
                CompletionActions onComplete = new CompletionActions(11);
                ErrorHandlers onError = new ErrorHandlers(11);
                work.subscribe(new CallbackCompletableObserver(onError, onComplete));
            }
        } else {
            viewModel.postLocationsOrError(callback, dto, null);
        }
    }

    @Override
    public final void onFailure(Cancellable<List<PickupLocation>> call, Throwable t) {
        try {
            Analytics.logApiFailure(0, t.getMessage(), call.request().url().toString());
        } catch (Exception ignored) {
        }
        viewModel.postLocationsOrError(callback, dto, t);
    }
}
