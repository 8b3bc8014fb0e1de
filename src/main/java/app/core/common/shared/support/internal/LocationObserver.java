/*
 * Observer for a LocationFragment that works in one of two modes. Mode 0 takes an Event and copies
 * its Boolean into isMapReady while the event is still unhandled. Any other mode takes a list of
 * locations and hides the loader, then either reports the count with no position when permissions
 * are missing or requests the device location through a listener that holds the list.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationUpdateListener;

import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;

public final class LocationObserver implements LiveDataObserver {
    public final int mode;
    public final LocationFragment fragment;

    public LocationObserver(LocationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // app.common.support.core.shared.base.LiveDataObserver
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                Event event = (Event) obj;
                LocationFragment fragment = this.fragment;
                // Skips an event already handled, such as the same value delivered again to a new
                // observer.
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.isMapReady = (Boolean) event.getData();
                }
                return;
            default:
                List list = (List) obj;
                LocationFragment locationFragment = this.fragment;
                locationFragment.hideLoading();
                if (!PermissionRequestHelper.hasRequiredPermissions(locationFragment.getActivity())) {
                    // A null list counts as 0 locations.
                    locationFragment.host.onLocationsResult(list != null ? list.size() : 0, null);
                } else {
                    LocationHelper.factory.forActivity(locationFragment.requireActivity()).requestLocation(new LocationUpdateListener(locationFragment, list));
                }
                return;
        }
    }
}
