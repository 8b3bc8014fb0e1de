package app.core.shared.support.common.util;

import com.sydevan.me.data.db.entity.HomeWidgets;

import java.util.List;

/**
 * A home-screen row that binds a widget and hears when its view is detached or recycled.
 */
public interface HomeWidgetBinder {

    void bind(HomeWidgets widget, List<Object> payloads);

    void onDetached();

    void onRecycled();
}
