package com.sydevan.me.data.model;

import java.util.List;

public class OrderEtaMessageConfig {
    private List<Integer> orderModes;
    private boolean enabled;
    private EnArModel eta;
    private EnArModel message;

    /**
     * True when the message is enabled for the delivery type of the given order mode.
     */
    public boolean isCurrentOrderModeEnabled(SavedAddress orderMode) {
        return orderMode != null && orderModes != null && orderModes.contains(orderMode.getDeliveryType());
    }

    public boolean getEnabled() {
        return enabled;
    }

    public EnArModel getEta() {
        return eta;
    }

    public EnArModel getMessage() {
        return message;
    }
}
