/*
 * View helpers: a reflective handle to View's hidden computeFitSystemWindows(Rect, Rect), resolved
 * once when the class loads, an API 27-or-later flag, and a right-to-left layout check.
 */
package app.core.common.shared.support.internal;

import androidx.core.view.ViewCompat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ViewUtils {
    public static final Method computeFitSystemWindowsMethod;
    /**
     * O_MR1 is API level 27.
     */
    public static final boolean isApi27OrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);

    static {
        // If View declares no such method, the failure is only logged and the field stays null, so
        // callers must null-check it before invoking it.
        Method method = null;
        Class cls = View.class;
        try {
            method = cls.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
        }
        computeFitSystemWindowsMethod = method;
    }

    public static boolean isLayoutRtl(View view) {
        // layout direction 1 is right-to-left
        return ViewCompat.getLayoutDirection(view) == 1;
    }
}
