/*
 * Wraps ContextCompat lookups in static helpers. Compat and ColorResolver hold the logic; their
 * empty subclasses only add more names through which the same static methods can be reached.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables from resources, through ContextCompat, under each of the names its
 * callers use.
 */
public final class DrawableHelper {

    /** Lock object; every helper here is safe to call without it. */
    public static final Object LOCK = new Object();
    /**
     * lock and cache refer to the very object LOCK does, so synchronising on any of them contends
     * on one monitor.
     */
    public static final Object lock = LOCK;
    public static final Object cache = LOCK;

    public static final ColorResolver colorResolver = new ColorResolver();
    /**
     * Same instance as colorResolver; its methods are static, so the instance only gives another
     * way to reach them.
     */
    public static final ColorResolver colorProvider = colorResolver;

    public static class Compat {
        public static Drawable getDrawable(Context context, int resId) {
            return ContextCompat.getDrawable(context, resId);
        }
    }

    /**
     * Inherits Compat.getDrawable unchanged, as do the other empty subclasses below.
     */
    public static final class Impl extends Compat {
    }

    public static final class Loader extends Compat {
    }

    public static final class Drawables extends Compat {
    }

    public static final class DrawableLoader extends Compat {
    }

    public static class ColorResolver {
        public static int getColor(Context context, int resId) {
            // A resource id that does not exist throws Resources.NotFoundException.
            return ContextCompat.getColor(context, resId);
        }

        public static int resolveColor(Context context, int resId) {
            // Delegates to getColor, so both names return the same colour int for an id.
            return getColor(context, resId);
        }
    }

    public static final class Colors extends ColorResolver {
    }

    public static final class ColorLoader extends ColorResolver {
    }
}
