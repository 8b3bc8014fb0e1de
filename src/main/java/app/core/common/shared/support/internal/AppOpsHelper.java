package app.core.common.shared.support.internal;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * Static pass-throughs to the platform calls, with no checks of their own.
 */
public final class AppOpsHelper {
    public static <T> T getSystemService(Context context, Class<T> cls) {
        return context.getSystemService(cls);
    }

    public static String permissionToOp(String str) {
        return AppOpsManager.permissionToOp(str);
    }

    /**
     * Unlike noteProxyOpNoThrow, the platform noteProxyOp may throw SecurityException instead of
     * returning an error mode.
     */
    public static int noteProxyOp(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOp(str, str2);
    }

    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOpNoThrow(str, str2);
    }
}
