/*
 * When the places task fails, the exception is dropped and the manager's callback, cast to
 * LocationFragment, gets onPredictionsLoaded with null instead of a list.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.OnFailureListener;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A place search that failed (kind 9) counts as one that found nothing.
 */
public final class PlacesFailureListener implements OnFailureListener {
    public final PlacesManager placesManager;
    public final int kind;

    public PlacesFailureListener(PlacesManager placesManager, int kind) {
        this.placesManager = placesManager;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        ((LocationFragment) placesManager.callback).onPredictionsLoaded(null);
    }
}
