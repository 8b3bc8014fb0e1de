/*
 * Groups manifest permission names into one array per feature, with an enum that names the three
 * features.
 */
package com.torlevex.permissionutil.constants;

/**
 * The runtime permissions each feature asks for.
 */
public final class PermissionConstant {
    /**
     * Fine and coarse location are requested together, so the user can grant approximate location
     * only.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 on.
     */
    public static final String[] NOTIFICATION_PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};

    public enum PermissionType {
        LOCATION,
        CAMERA,
        NOTIFICATION
    }
}
