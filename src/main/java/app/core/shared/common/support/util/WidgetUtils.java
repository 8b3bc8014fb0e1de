package app.core.shared.common.support.util;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.List;

/**
 * Reads the media of a home widget.
 */
public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** The widget's medium at index, or an empty medium when the widget has none there. */
    public static Object getMedium(HomeWidgets widget, int index) {
        List<Medium> media = widget != null && widget.getHomeWidget() != null ? widget.getHomeWidget().getMedia() : null;
        if (media == null || index < 0 || index >= media.size()) {
            return new Medium();
        }
        return media.get(index);
    }
}
