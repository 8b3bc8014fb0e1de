/*
 * Retrofit callback for a geocoder lookup. Every path ends in exactly one
 * AnalyticsTracker.logLocationEvent call with the position, action and screen name fixed at
 * construction. Only the label varies between the point's coordinates and the first formatted
 * address.
 */
package app.core.common.shared.support.internal;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a location event for a point once its address is known. With useAddress set the label is
 * the first geocoded address, otherwise (or when none is found) the point's coordinates.
 */
public final class StoresNearObserver implements Callback<GeoCoderAddress> {
    public final PickUpLocationViewModel repository;
    public final int position;
    public final String action;
    public final boolean useAddress;
    public final String screenName;
    public final LatLng latLng;

    public StoresNearObserver(PickUpLocationViewModel repository, int position, String action, boolean useAddress, String screenName, LatLng latLng) {
        this.repository = repository;
        this.position = position;
        this.action = action;
        this.useAddress = useAddress;
        this.screenName = screenName;
        this.latLng = latLng;
    }

    @Override
    public final void onResponse(Call<GeoCoderAddress> call, Response<GeoCoderAddress> response) {
        // The default label joins the two doubles with a comma. For example, 25.2 and 55.3 give
        // "25.2,55.3".
        String label = latLng.latitude + "," + latLng.longitude;
        GeoCoderAddress address = response.body();
        // The address replaces the coordinates only when every check passes: useAddress is set,
        // the status is 2xx, there is a body, the result list is non-empty, and the first result's
        // formatted address is non-null.
        if (useAddress && response.isSuccessful() && address != null) {
            List results = address.getResults();
            if (results != null && !results.isEmpty() && ((Result) results.get(0)).getFormattedAddress() != null) {
                // Only the first result is used; any later results are ignored.
                label = String.valueOf(((Result) results.get(0)).getFormattedAddress());
            }
        }
        AnalyticsTracker.logLocationEvent(position, action, label, screenName);
    }

    @Override
    public final void onFailure(Call<GeoCoderAddress> call, Throwable t) {
        // A transport failure logs the same coordinate label as a reply that fails the checks
        // above.
        AnalyticsTracker.logLocationEvent(position, action, latLng.latitude + "," + latLng.longitude, screenName);
    }
}
