package app.shared.core.common.base.support;

import android.location.Location;

/**
 * Actions of the home screen that other parts of the app trigger.
 */
public interface HomeActions {
    void openFeedback();

    void onLocationFetched(Location location);
}
