/*
 * Lists the fine and coarse location permission names so they can be requested together.
 */
package app.core.common.shared.support.internal;

public final class LocationPermissions {
    public static final String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
}
