package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.preference.PrefManager;

/**
 * Helpers for the app language and layout direction, text colours, home widget types and the
 * items of a cart entry.
 */
public final class ColorUtil {

    public static boolean isArabic() {
        return PrefManager.isArabic();
    }

    /**
     * Arabic is laid out right to left.
     */
    public static boolean isRtl() {
        return isArabic();
    }

    public static boolean isLargeScreen() {
        int size = App.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the view's text colour to the colour resource.
     */
    public static void setTextColor(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        view.setTextColor(resolver.getInstance(context).getColor(resId));
    }

    public static void applyTextColor(AppStrings.Resolver resolver, Context context, int resId, TextView view) {
        setTextColor(resolver, context, resId, view);
    }

    /**
     * True when the widget's type is the given one.
     */
    public static boolean isWidgetType(HomeWidgets homeWidgets, String widgetType) {
        return homeWidgets != null && homeWidgets.getHomeWidget() != null
                && widgetType.equalsIgnoreCase(homeWidgets.getHomeWidget().getWidgetType());
    }

    public static boolean isWidgetOfType(HomeWidgets homeWidgets, String widgetType) {
        return isWidgetType(homeWidgets, widgetType);
    }

    public static boolean isHighlighted(HomeWidgets homeWidgets, String widgetType) {
        return isWidgetType(homeWidgets, widgetType);
    }

    /**
     * The index-th item of the cart entry's customization.
     */
    public static Item getCartItem(CartUiDto cartUiDto, int index) {
        return cartUiDto.cart.getCustomization().getCustomizationUiDtoV1().getItems().get(index);
    }
}
