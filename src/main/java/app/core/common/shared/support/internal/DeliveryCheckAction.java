package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderEtaMessageConfig;
import com.sydevan.me.data.model.SavedAddress;

/**
 * Works out the "order will be ready" message for the checkout's address: the stored ETA config
 * when it is enabled, complete and on for the address's order mode. Delivery (type 2) and future
 * orders get none. Every path posts exactly one Event, null meaning no message.
 */
public final class DeliveryCheckAction implements io.reactivex.functions.Action {
    public final boolean isFutureOrder;
    public final CheckOutManager manager;
    public final SavedAddress savedAddress;
    public final LiveData liveData;

    public DeliveryCheckAction(boolean isFutureOrder, CheckOutManager manager, SavedAddress savedAddress, LiveData liveData) {
        this.isFutureOrder = isFutureOrder;
        this.manager = manager;
        this.savedAddress = savedAddress;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        OrderEtaMessageConfig config = null;
        if (savedAddress != null && savedAddress.getDeliveryType() != 2 && !isFutureOrder) {
            try {
                config = new Gson().fromJson(manager.appComponent.prefManager.preferences.getString("ORDER_ETA_MESSAGE_CONFIG", null),
                        OrderEtaMessageConfig.class);
            } catch (Exception ignored) {
                // an unreadable stored config is treated as missing
            }
            if (config != null && !(config.getEnabled() && config.getMessage() != null && config.getEta() != null
                    && config.isCurrentOrderModeEnabled(savedAddress))) {
                config = null;
            }
        }
        ((MutableLiveData) liveData).postValue(new Event<>(config));
    }
}
