/*
 * Handles the Retrofit response for the pick-up location list. A response whose ETag matches the
 * cached entry reuses the cache. Any other successful response is wrapped in a new entry, posted
 * to the LiveData right away and saved in the background through an RxJava Completable.
 * Unsuccessful or empty responses and network failures go to the view model's fallback, which
 * posts the cached entry or, when there is none, an error result.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.preference.PrefManager;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.shared.Analytics;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PickUpLocationCallback implements Callback<List<PickupLocation>> {

    public final PickUpLocationViewModel viewModel;
    public final PickUpLocationDto dto;
    public final MutableLiveData callback;

    public PickUpLocationCallback(MutableLiveData callback, PickUpLocationDto dto, PickUpLocationViewModel viewModelRef) {
        this.viewModel = viewModelRef;
        this.dto = dto;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<List<PickupLocation>> call, Response<List<PickupLocation>> response) {
        // A successful status with a null body is handled like an error response.
        if (response.isSuccessful() && response.body() != null) {
            List<PickupLocation> items = response.body();
            // Either header may be missing, in which case null goes into the new entry.
            String etag = response.headers().get("ETag");
            String lmDate = response.headers().get("last-modified");
            // An unchanged ETag means the server list matches the cached one, so the cache is
            // posted and nothing is saved. A cached entry with an empty ETag always takes the
            // update path.
            if (dto != null && !CartTextUtils.isEmpty(dto.getEtag()) && dto.getEtag().equals(etag)) {
                viewModel.postLocations(callback, dto);

            } else {
                // Records the current country slug, upper-cased, alongside the fetched list and
                // its headers.
                PickUpLocationDto dtoUpdate = new PickUpLocationDto(etag, lmDate, items, PrefManager.getInstance().getCountrySlug().toUpperCase());
                // Posting happens before the save is even scheduled, so observers get the new list
                // however long the save takes.
                viewModel.postLocations(callback, dtoUpdate);
                // runs the task in the background and observes the result on the main thread
                IndexedTask saveTask = new IndexedTask(3, viewModel, dtoUpdate);
                // Nothing runs until subscribe below. The observer's empty handlers mean that
                // neither completion nor an error of the save reaches callback.
                Completable work = new CompletableFromAction(saveTask).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread());
                // the saved rows also reach the Room query on t_pick_up_location
                work.subscribe(new CallbackCompletableObserver(Functions.emptyConsumer(), Functions.EMPTY_ACTION));
            }
        } else {
            // With a null throwable and no cached entry, the fallback posts the generic error, not
            // the no-internet one.
            viewModel.postLocationsOrError(callback, dto, null);
        }
    }

    @Override
    public final void onFailure(Call<List<PickupLocation>> call, Throwable t) {
        // Logging is wrapped so that a failure while reading the message or URL cannot stop the
        // error from being posted below.
        try {
            Analytics.logApiFailure(0, t.getMessage(), call.request().url().toString());
        } catch (Exception ignored) {
        }
        viewModel.postLocationsOrError(callback, dto, t);
    }
}
