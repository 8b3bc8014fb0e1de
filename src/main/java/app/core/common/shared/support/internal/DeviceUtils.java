package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.sydevan.me.App;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The device's Android id, which stays the same for this app on this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * QR scanning is restricted on a device without any camera.
     */
    public static boolean isScanRestricted() {
        return !App.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
