package app.core.common.shared.support.internal;

import android.app.Activity;

import com.torlevex.permissionutil.constants.PermissionConstant;
import com.torlevex.permissionutil.constants.PermissionConstant.PermissionType;

import java.util.ArrayList;

public final class PermissionUtils {
    /**
     * Returns true when activity or permissionType is null, since nothing gets checked and the
     * missing list stays empty.
     */
    public static boolean hasAllPermissions(Activity activity, PermissionType permissionType) {
        ArrayList missingPermissions = new ArrayList();
        if (!(activity == null || permissionType == null)) {
            for (String permission : PermissionUtils.getPermissions(permissionType)) {
                // A result of 0 means the permission is granted; any other result counts as
                // missing.
                if (activity.checkSelfPermission(permission) != 0) {
                    missingPermissions.add(permission);
                }
            }
        }
        if (missingPermissions.size() != 0) {
            return false;
        }
        return true;
    }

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
        // Any other type, including null, falls back to the location permissions.
        return PermissionConstant.LOCATION_PERMISSIONS;
    }

    /**
     * True if any permission in the group needs a rationale. The activity must be non-null here.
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
}
