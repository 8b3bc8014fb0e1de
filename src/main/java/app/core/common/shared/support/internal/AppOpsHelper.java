/*
 * Static pass-throughs to Context.getSystemService and AppOpsManager, each returning the platform
 * result unchanged.
 */
package app.core.common.shared.support.internal;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
    public static <T> T getSystemService(Context context, Class<T> cls) {
        return context.getSystemService(cls);
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteProxyOp(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
        return appOpsManager.noteProxyOp(op, proxiedPackageName);
    }

    /**
     * Unlike noteProxyOp, this variant reports a denial through the returned mode instead of
     * throwing SecurityException.
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
        return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
