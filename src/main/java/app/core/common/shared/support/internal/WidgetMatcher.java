package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.HomeWidgets;

/**
 * Finds a home widget by its key, the widget's unique code, ignoring case.
 */
public final class WidgetMatcher {
    public static boolean matches(HomeWidgets widgets, String key) {
        return widgets != null && key != null && key.equalsIgnoreCase(widgets.getUnicode());
    }
}
