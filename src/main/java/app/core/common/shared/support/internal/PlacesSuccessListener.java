/*
 * Passes the autocomplete predictions of a successful places task to onPredictionsLoaded of the
 * manager's callback. The callback is cast to LocationFragment, so one of any other type fails
 * with ClassCastException; kind is kept but not read.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The predictions a place search found (kind 8) go to the address screen that asked.
 */
public final class PlacesSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {
    public final PlacesManager placesManager;
    public final int kind;

    public PlacesSuccessListener(PlacesManager placesManager, int kind) {
        this.placesManager = placesManager;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(FindAutocompletePredictionsResponse response) {
        ((LocationFragment) placesManager.callback).onPredictionsLoaded(response.getAutocompletePredictions());
    }
}
