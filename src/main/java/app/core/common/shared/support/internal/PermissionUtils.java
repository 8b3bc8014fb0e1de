/*
 * Checks Android runtime permission groups against an Activity and forwards permission requests
 * and result handling to PermissionRequestHelper. getPermissions maps a PermissionType to its
 * permission array, and hasAllPermissions and shouldShowRationale walk that array with the
 * Activity's own permission calls. Many public methods are aliases that share one body: isGranted
 * and hasAllPermissions, the two request pairs, the two camera checks, and hasRequiredPermissions
 * and hasLocationPermission.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.torlevex.permissionutil.constants.PermissionConstant;
import com.torlevex.permissionutil.constants.PermissionConstant.PermissionType;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    /**
     * Collects every denied permission instead of stopping at the first one, but the result only
     * depends on whether the list ended up empty.
     */
    public static boolean hasAllPermissions(Activity activity, PermissionType permissionType) {
        ArrayList missingPermissions = new ArrayList();
        // When the activity or the type is null, the loop is skipped and the empty list makes the
        // method return true.
        if (!(activity == null || permissionType == null)) {
            for (String permission : PermissionUtils.getPermissions(permissionType)) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
        }
        if (missingPermissions.size() != 0) {
            return false;
        }
        return true;
    }

    /**
     * Any type not matched here, including null, falls back to the location permissions; for
     * example, getPermissions(null) returns LOCATION_PERMISSIONS.
     */
    public static String[] getPermissions(PermissionType permissionType) {
        if (permissionType == PermissionType.LOCATION) {
            return PermissionConstant.LOCATION_PERMISSIONS;
        }
        if (permissionType == PermissionType.CAMERA) {
            return PermissionConstant.CAMERA_PERMISSIONS;
        }
        if (permissionType == PermissionType.NOTIFICATION) {
            return PermissionConstant.NOTIFICATION_PERMISSIONS;
        }
        return PermissionConstant.LOCATION_PERMISSIONS;
    }

    /**
     * Returns true as soon as one permission in the group needs a rationale. Unlike
     * hasAllPermissions, there is no null guard, so the activity must be non-null.
     */
    public static boolean shouldShowRationale(Activity activity, PermissionType permissionType) {
        boolean shownRationale = false;
        for (String permission : PermissionUtils.getPermissions(permissionType)) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                shownRationale = true;
                break;
            }
        }
        return shownRationale;
    }

    // Names the location and scan screens use; the work is done by PermissionRequestHelper.
    public interface PermissionCallback extends PermissionRequestHelper.PermissionCallback {
    }

    /**
     * Inherits hasAllPermissions' behaviour, so a null activity or type also counts as granted.
     */
    public static boolean isGranted(Activity activity, PermissionType permissionType) {
        return hasAllPermissions(activity, permissionType);
    }

    public static boolean hasRequiredPermissions(Activity activity) {
        return PermissionRequestHelper.hasRequiredPermissions(activity);
    }

    /**
     * Checks the helper's required permission set, not the LOCATION entry from getPermissions.
     */
    public static boolean hasLocationPermission(Activity activity) {
        return PermissionRequestHelper.hasRequiredPermissions(activity);
    }

    public static void requestRequiredPermissions(FragmentActivity activity, PermissionCallback permissionCallback) {
        PermissionRequestHelper.requestRequiredPermissions(activity, permissionCallback);
    }

    public static void requestLocation(FragmentActivity activity, PermissionCallback permissionCallback) {
        PermissionRequestHelper.requestRequiredPermissions(activity, permissionCallback);
    }

    public static void requestCameraPermission(FragmentActivity activity, PermissionCallback permissionCallback) {
        PermissionRequestHelper.requestCameraPermission(activity, permissionCallback);
    }

    public static void showCameraPermissionDialog(FragmentActivity activity, PermissionCallback permissionCallback) {
        PermissionRequestHelper.requestCameraPermission(activity, permissionCallback);
    }

    public static boolean isCameraPermissionGranted(FragmentActivity activity) {
        return PermissionRequestHelper.isCameraPermissionGranted(activity);
    }

    public static boolean hasCameraPermission(FragmentActivity activity) {
        return PermissionRequestHelper.isCameraPermissionGranted(activity);
    }

    public static boolean shouldShowAnyRationale(Activity activity, List<String> permissions) {
        return PermissionRequestHelper.shouldShowAnyRationale(activity, permissions);
    }

    /**
     * True when every permission in the list is granted.
     */
    public static boolean hasPermissions(Activity activity, List<String> permissions) {
        // An empty list passes and returns true; otherwise the method stops at the first
        // permission that is not granted.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes the system's request code, permissions and grant results to the helper unchanged,
     * together with the caller's callback.
     */
    public static void handlePermissionResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback permissionCallback) {
        PermissionRequestHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults, permissionCallback);
    }
}
