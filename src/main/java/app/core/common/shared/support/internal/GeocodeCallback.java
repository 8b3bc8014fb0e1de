package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.List;

import app.core.shared.common.support.helpers.GeocodeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the server's geocoded address of a map point into the address text and the country's
 * short name. The empty result is posted when the lookup fails or finds nothing.
 */
public final class GeocodeCallback implements Callback<GeoCoderAddress> {
    public final MutableLiveData<GeocodeResult> result;

    public GeocodeCallback(MutableLiveData<GeocodeResult> result) {
        this.result = result;
    }

    @Override
    public final void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        GeoCoderAddress body = response.body();
        List results = body != null ? body.getResults() : null;
        if (!response.isSuccessful() || results == null || results.isEmpty()) {
            result.setValue(GeocodeResult.EMPTY);
            return;
        }
        String street = AppUtils3.getStreetNameFromResults(results).toString();
        String address = AppUtils3.formatAddress(street, (Result) results.get(0), results).toString();
        result.setValue(new GeocodeResult(address, HomeSyncRepository.getCountryShortName(results)));
    }

    @Override
    public final void onFailure(Call<GeoCoderAddress> call, Throwable t) {
        result.setValue(GeocodeResult.EMPTY);
    }
}
