/*
 * Decides whether the current process is the one that background work should treat as primary. It
 * finds the process name through the platform call on Android P and later; on older releases it
 * tries a hidden ActivityThread method and then a scan of running processes by pid. The name is
 * then compared with the configured default process name or, when none is set, with the
 * application's own process name.
 */
package app.core.common.shared.support.internal;

import androidx.work.Configuration;
import androidx.work.Logger;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    public static final String TAG = Logger.tagWithPrefix("ProcessUtils");

    @SuppressWarnings("JavaReflectionMemberAccess")
    public static boolean isMainProcess(Context context, Configuration configuration) {
        boolean result = false;
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            // Try to fetch the process name using reflection.
            try {
                // The class is loaded without being initialized; any failure here, including a
                // missing method, is logged and leaves the name null.
                Class<?> clazz = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        ProcessUtils.class.getClassLoader());
                Method method = clazz.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                Object result2 = method.invoke(null);
                if (result2 instanceof String) {
                    processName = (String) result2;
                }
            } catch (Throwable throwable) {
                Logger.get().error(TAG, "Unable to check ActivityThread for processName", throwable);
            }

            // If we're still unable to get the process name, try the alternate for API < 28.
            if (processName == null) {
                int pid = Process.myPid();
                ActivityManager manager =
                        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    // The list may be null or may not contain this pid, which leaves the name
                    // null.
                    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo process : processes) {
                            if (process.pid == pid) {
                                processName = process.processName;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // A process name that stays null returns false against the non-empty configured name,
        // since TextUtils.equals only matches null with null.
        if (!TextUtils.isEmpty(configuration.getDefaultProcessName())) {
            result = TextUtils.equals(processName, configuration.getDefaultProcessName());
        } else {
            // configuration doesn't specify a process, so assume the main process.
            result = TextUtils.equals(processName, context.getApplicationInfo().processName);
        }

        return result;
    }

}
