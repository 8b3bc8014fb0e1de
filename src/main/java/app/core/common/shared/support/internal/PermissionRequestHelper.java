/*
 * Requests and checks runtime permissions under two request codes: 101 for the camera and 100 for
 * the first two entries of LocationPermissions.permissions. The request methods answer through the
 * callback at once when nothing is missing. When the platform advises a rationale, they report
 * that instead of requesting. Otherwise they launch the system request with the matching code. The
 * activity must pass the system's answer to onRequestPermissionsResult, which turns it back into
 * the same callbacks by code.
 */
package app.core.common.shared.support.internal;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PermissionRequestHelper {

    /**
     * The request code tells the caller which permission group each answer is for.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionRationale(int requestCode, boolean shouldShowRationale);
    }

    /**
     * A null activity is treated as already granted, so the callback fires with 101 and no request
     * is made. On the other paths the callback is called without a null check, so callers must
     * supply one.
     */
    public static void requestCameraPermission(FragmentActivity activity, PermissionCallback permissionCallback) {
        if (activity == null || isCameraPermissionGranted(activity)) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(101);
            }
        } else if (activity.shouldShowRequestPermissionRationale((String) Arrays.asList(Manifest.permission.CAMERA).get(0))) {
            permissionCallback.onPermissionRationale(101, true);
        } else {
            // Collects ungranted permissions from a one-element list; the request below is sent
            // for the whole list.
            List permissions = Arrays.asList(Manifest.permission.CAMERA);
            ArrayList missing = new ArrayList();
            Iterator it = permissions.iterator();
            boolean allGranted = false;
            while (it.hasNext()) {
                String permission = (String) it.next();
                // Any result other than PERMISSION_GRANTED counts as missing.
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // An empty missing list means everything was granted in the meantime, so the callback
            // fires with 101 instead of a request.
            if (missing.size() == 0) {
                allGranted = true;
            }
            if (allGranted) {
                permissionCallback.onPermissionGranted(101);
            } else {
                ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 101);
            }
        }
    }

    public static boolean isCameraPermissionGranted(FragmentActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions array must hold at least two entries, since indexes 0 and 1 are read and any
     * further ones are ignored.
     */
    public static void requestRequiredPermissions(FragmentActivity activity, PermissionCallback permissionCallback) {
        ArrayList missing = new ArrayList();
        if (activity != null) {
            String[] permissions = LocationPermissions.permissions;
            int i = 0;
            while (i < 2) {
                String permission = permissions[i];
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
                i++;
            }
        }
        // A null activity, or no missing permission, reports a grant with 100.
        if (activity == null || missing.size() == 0) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(100);
            }
        } else if (activity.shouldShowRequestPermissionRationale((String) missing.get(0))) {
            permissionCallback.onPermissionRationale(100, true);
        } else if (!hasRequiredPermissions(activity)) {
            ActivityCompat.requestPermissions(activity, (String[]) missing.toArray(new String[missing.size()]), 100);
        }
    }

    /**
     * Uses the same two-entry check; a null activity counts as having them all, because the
     * missing list stays empty.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        ArrayList missing = new ArrayList();
        if (activity != null) {
            String[] permissions = LocationPermissions.permissions;
            int i = 0;
            while (i < 2) {
                String permission = permissions[i];
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
                i++;
            }
        }
        if (missing.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Codes other than 100 and 101, and empty result arrays (which the system delivers when a
     * request is interrupted), produce no callback.
     */
    public static void onRequestPermissionsResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback permissionCallback) {
        if (requestCode != 100) {
            if (requestCode == 101 && grantResults.length > 0) {
                ArrayList denied = new ArrayList();
                // permissions and grantResults are read in parallel by index, so they must be the
                // same length.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        denied.add(permissions[i]);
                    }
                }
                // For the camera, only a full grant is reported; any denial produces no callback.
                if (denied.isEmpty() && permissionCallback != null) {
                    permissionCallback.onPermissionGranted(101);
                }
            }
        } else if (grantResults.length > 0) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(100);
                }
            } else if (permissionCallback != null) {
                // For location, a denial reports rationale as true when any denied permission
                // should be explained, and false otherwise.
                permissionCallback.onPermissionRationale(requestCode, shouldShowAnyRationale(activity, denied));
            }
        }
    }

    /**
     * Returns on the first permission needing explanation; an empty list gives false.
     */
    public static boolean shouldShowAnyRationale(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
