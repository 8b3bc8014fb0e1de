package app.shared.core.common.base.support;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.util.NotificationEventDispatcher;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.data.model.ContrySpecificValidation;

/**
 * Location and event checks of the home screen.
 */
public final class TrackingHelper {

    /**
     * Whether the point lies inside the country's bounds.
     */
    public static boolean isInsideBounds(LatLng latLng, ContrySpecificValidation bounds) {
        return bounds != null && PolygonUtils.containsLocation(latLng, AppUtils3.toPolygon(bounds));
    }

    public static void trackNotificationClick() {
        NotificationEventDispatcher.onNotificationsOpened();
    }
}
