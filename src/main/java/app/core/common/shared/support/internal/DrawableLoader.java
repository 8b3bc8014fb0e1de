/*
 * Loads a drawable by resource id from targetContext. It prefers AppCompatResources with the theme
 * applied through a wrapper, and falls back to ResourcesCompat with the given theme or
 * targetContext's own theme.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    /**
     * Process-wide switch, volatile so every thread sees the change; once cleared it stays cleared
     * and later calls go straight to ResourcesCompat.
     */
    public static volatile boolean compatEnabled = true;

    public static Drawable loadDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        try {
            if (compatEnabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(targetContext, theme) : targetContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            compatEnabled = false;
        } catch (IllegalStateException e) {
            // Only fall back for drawables that belong to another package
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            // Drawables from another package are loaded here without the theme.
            return ContextCompat.getDrawable(targetContext, resId);
        } catch (Resources.NotFoundException e) {
        }
        // Reached when compat is off, after a NoClassDefFoundError, or when AppCompat reported the
        // resource missing; a missing resource may throw again here.
        Resources.Theme resolvedTheme = theme == null ? targetContext.getTheme() : theme;
        Resources resources = targetContext.getResources();
        return ResourcesCompat.getDrawable(resources, resId, resolvedTheme);
    }
}
