package lib.core.ui.common.support.helpers;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;

import app.core.common.shared.support.internal.AppStrings;

/**
 * Small style helpers of the dialogs.
 */
public final class StyleHelper {

    public static void applyBackground(AppStrings.Resolver strings, Context context, int drawableRes, AppCompatButton button) {
        button.setBackground(strings.forContext(context).getDrawable(drawableRes));
    }

    /**
     * Puts four style resources into the map, each under the key given after it.
     */
    public static void putStyles(int firstStyle, HashMap map, String firstKey, int secondStyle, String secondKey, int thirdStyle, String thirdKey, int fourthStyle, String fourthKey) {
        map.put(firstKey, firstStyle);
        map.put(secondKey, secondStyle);
        map.put(thirdKey, thirdStyle);
        map.put(fourthKey, fourthStyle);
    }
}
