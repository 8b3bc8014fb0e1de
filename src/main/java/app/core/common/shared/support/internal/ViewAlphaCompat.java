/*
 * Reads and writes a view's alpha through the transition-alpha methods, and falls back to plain
 * alpha once a NoSuchMethodError shows those methods are unavailable. The static flag is shared by
 * all instances and both methods, so after the first failure every later call goes straight to
 * getAlpha or setAlpha. No method in this class sets the flag back to true.
 */
package app.core.common.shared.support.internal;

import android.view.View;

public class ViewAlphaCompat extends ViewAlphaAccessor {
    public static boolean transitionAlphaSupported = true;

    public float getViewAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError ignored) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError ignored) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }
}
