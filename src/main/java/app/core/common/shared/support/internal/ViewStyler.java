package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.View;

/**
 * Sets a view's background from a drawable resource in the app language.
 */
public final class ViewStyler {

    public static void applyBackground(AppStrings.Resolver resolver, Context context, int drawableRes, View view) {
        view.setBackground(resolver.getInstance(context).getDrawable(drawableRes));
    }
}
