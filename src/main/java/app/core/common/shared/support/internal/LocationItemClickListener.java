/*
 * Turns a tapped autocomplete row into a Places fetch for that place's id, name, address and
 * coordinates. The reply goes to a MultiCallback2 success listener built on the fragment's
 * PlacesManager with kind 3. No failure listener is added here.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import java.util.Arrays;

/**
 * A prediction picked from the address search: its place is fetched, and the map moves to it
 * once it arrives.
 */
public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationFragment fragment;

    public LocationItemClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlacesManager placesManager = fragment.locationProvider;
        AutocompletePrediction prediction = (AutocompletePrediction) parent.getItemAtPosition(position);
        // The tap does nothing when the fragment has no PlacesManager or there is no item at that
        // position.
        if (placesManager == null || prediction == null) {
            return;
        }
        // LAT_LNG must be in the field list, or the fetched place carries no coordinates.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(prediction.getPlaceId(),
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        placesManager.placesClient.fetchPlace(request).addOnSuccessListener(new MultiCallback2(placesManager, 3));
    }
}
