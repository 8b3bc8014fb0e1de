package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.room.util.StringUtil;

public final class PlaceholderUtil {

    /**
     * Appends count comma-separated "?" placeholders for an IN (...) list.
     */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /**
     * The first direct child of rootView with the id, or null; rootView itself is not checked.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
