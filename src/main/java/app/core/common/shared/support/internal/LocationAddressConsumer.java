/*
 * Checks the addresses in list order and stops at the first one close enough, so an earlier
 * address wins over a closer one later in the list. The threshold is read from shared preferences
 * on every call. The match is posted rather than set, so accept may run on any thread.
 */
package app.core.common.shared.support.internal;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Posts the first saved address within the LOCATION_VINICITY distance (metres, default 100) of the
 * location. Nothing is posted when none is that close.
 */
public final class LocationAddressConsumer implements Consumer<List<Address>> {
    public final HomeWidgetsPresenter repository;
    public final Location location;
    public final MutableLiveData<Address> result;

    public LocationAddressConsumer(HomeWidgetsPresenter repository, Location location, MutableLiveData<Address> result) {
        this.repository = repository;
        this.location = location;
        this.result = result;
    }

    @Override
    public final void accept(List<Address> addresses) {
        // With a stored value of 50, an address 60 m away is skipped and one 40 m away is posted.
        long vicinity = repository.appComponent.preferences.sharedPreferences.getLong("LOCATION_VINICITY", 100L);
        for (Address address : addresses) {
            float[] distance = new float[1];
            // distanceBetween writes the distance in metres into distance[0].
            Location.distanceBetween(address.getLat(), address.getLng(), location.getLatitude(), location.getLongitude(), distance);
            // The comparison is inclusive, so an address exactly at the threshold counts as near.
            if (distance[0] <= vicinity) {
                result.postValue(address);
                return;
            }
        }
    }
}
