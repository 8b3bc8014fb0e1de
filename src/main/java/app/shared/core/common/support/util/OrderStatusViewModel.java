package app.shared.core.common.support.util;

import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.DisplayMessage;
import com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage;
import com.sydevan.me.data.preference.PrefManager;


import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.InstructionsViewModel;
import app.core.common.shared.support.internal.LiveValue;
import app.core.common.shared.support.internal.OrderSaver;

/**
 * State of the order status (thank-you) screen: the order shown, status failures and the texts
 * and flags the screen reads from the stored settings.
 */
public final class OrderStatusViewModel extends InstructionsViewModel {
    public final OrderSaver orderSaver;
    public final LiveValue<Event<FailureResponse>> errorEvent = new LiveValue<>();
    public final MediatorLiveData<Object> orderLiveData = new MediatorLiveData<>();
    public String screenCategory;

    public OrderStatusViewModel(OrderSaver orderSaver) {
        super(new HomeSyncRepository(orderSaver.appComponent));
        this.orderSaver = orderSaver;
    }

    public final void setScreenCategory(String screenCategory) {
        this.screenCategory = screenCategory;
    }

    public final void setScreenName(String screenName) {
        trackScreen(screenName);
    }

    /**
     * Whether the status screen answers with the scheduled-order texts: only where the advance order
     * setting was stored as on; unset, each state shows the server's own message for it.
     */
    public final boolean isScheduledOrderEnabled() {
        return orderSaver.appComponent.prefManager.preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", false);
    }

    /**
     * The order's message in the app language: its title, or its description when description is
     * true. A plain text message has no description.
     */
    public final String getDisplayMessage(OrderDisplayMessage message, boolean description) {
        if (message == null) {
            return "";
        }
        DisplayMessage text = PrefManager.isArabic() ? message.getAr() : message.getEn();
        if (text == null) {
            return "";
        }
        String value = description ? text.getDescription() : text.getTitle();
        return value == null ? "" : value;
    }

    /**
     * Whether the order, created at createdAt (seconds), has waited longer than the stored
     * orderPendingTime (minutes).
     */
    public final boolean isPendingTimeExpired(int createdAt) {
        int pendingMinutes = orderSaver.appComponent.prefManager.prefs.getInt("orderPendingTime", 0);
        return System.currentTimeMillis() / 1000L - createdAt >= pendingMinutes * 60L;
    }

    public final void trackDeliveryFeeInfo(Amount amount, String screen) {
        AnalyticsTracker.logEvent("DeliveryFeeInfo", screen, amount == null ? "" : String.valueOf(amount.getAmount()));
    }
}
