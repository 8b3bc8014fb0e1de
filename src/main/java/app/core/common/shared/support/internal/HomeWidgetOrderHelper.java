package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the order in which the home widgets were shown, one list per language.
 */
public final class HomeWidgetOrderHelper {
    public static HomeWidgetOrderHelper instance;

    public static HomeWidgetOrderHelper getInstance() {
        if (instance == null) {
            instance = new HomeWidgetOrderHelper();
        }
        return instance;
    }

    /**
     * Saves the widget types in their sequence, comma separated, under HOME_WIDGET_ORDER_ and the
     * language.
     */
    public static void saveOrder(String language, HomeWidgetsUiDto homeWidgetsData, ArrayList<ContentListener> listeners) {
        List<HomeWidgets> widgets = homeWidgetsData.getHomeWidgets();
        StringBuilder order = new StringBuilder();
        if (widgets != null) {
            for (HomeWidgets widget : widgets) {
                if (widget.getHomeWidget() != null) {
                    if (order.length() > 0) {
                        order.append(',');
                    }
                    order.append(widget.getHomeWidget().getWidgetType());
                }
            }
        }
        PrefManager.getInstance().prefs.edit().putString("HOME_WIDGET_ORDER_" + language, order.toString()).apply();
    }
}
