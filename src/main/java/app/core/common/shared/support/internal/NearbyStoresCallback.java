/*
 * Handles the reverse-geocode reply for a point. The street name is picked from all results, then
 * formatted with the first result into the display text, and the country short name is also
 * derived from all results. setValue needs the main thread, where Retrofit's Android callbacks run
 * by default.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the geocoded address of a point into a KeyValueString of the display address and the
 * country's short name. Null is posted when the lookup fails or finds nothing.
 */
public final class NearbyStoresCallback implements Callback<GeoCoderAddress> {
    public final HomeWidgetsPresenter repository;
    public final MutableLiveData<KeyValueString> result;

    public NearbyStoresCallback(HomeWidgetsPresenter repository, MutableLiveData<KeyValueString> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public final void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        GeoCoderAddress body = response.body();
        // A missing body is treated like an empty result list.
        List results = body != null ? body.getResults() : null;
        // A failed HTTP status, a missing body or an empty list each set null, so observers must
        // expect null.
        if (!response.isSuccessful() || results == null || results.isEmpty()) {
            result.setValue(null);
            return;
        }
        // The street name comes from scanning every result, while the formatted address is built
        // on the first result.
        String street = AppUtils3.getStreetNameFromResults(results).toString();
        String displayAddress = AppUtils3.formatAddress(street, (Result) results.get(0), results).toString();
        result.setValue(new KeyValueString(displayAddress, HomeSyncRepository.getCountryShortName(results)));
    }

    @Override
    public final void onFailure(Call<GeoCoderAddress> call, Throwable t) {
        // A network or conversion failure also sets null, the same as a lookup that found nothing.
        result.setValue(null);
    }
}
