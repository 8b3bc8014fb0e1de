/*
 * Resolves a font resource id to a Typeface through ResourcesCompat; load only forwards its
 * arguments to getFont.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource.
 */
public final class FontLoader {

    public static Typeface getFont(int fontRes, Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    public static Typeface load(int fontRes, Context context) {
        return getFont(fontRes, context);
    }
}
