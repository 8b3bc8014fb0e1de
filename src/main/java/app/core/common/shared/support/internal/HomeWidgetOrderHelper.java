package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.Collections;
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
     * Puts the widgets of the native display units among the home widgets, each in the place of
     * the widget of its sequence or added there, then saves the widget types in their sequence,
     * comma separated, under HOME_WIDGET_ORDER_ and the language.
     */
    public static void saveOrder(String language, HomeWidgetsUiDto homeWidgetsData, ArrayList<ContentListener> listeners) {
        List<HomeWidgets> merged = homeWidgetsData.homeWidgets == null ? new ArrayList<>() : new ArrayList<>(homeWidgetsData.homeWidgets);
        // The units' widgets stand in the list as HomeJsonData; toasts and loyalty checks are not widgets.
        for (Object listener : listeners) {
            if (listener instanceof HomeJsonData) {
                HomeJsonData unit = (HomeJsonData) listener;
                HomeWidgets widget = new HomeWidgets();
                widget.setSequence(unit.getSequence());
                widget.setLanguage(unit.getLanguage());
                widget.setHomeWidget(unit);
                merged.removeIf(old -> old.getSequence() == unit.getSequence());
                merged.add(widget);
            }
        }
        Collections.sort(merged, (a, b) -> Long.compare(a.getSequence(), b.getSequence()));
        homeWidgetsData.setHomeWidgets(merged);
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
