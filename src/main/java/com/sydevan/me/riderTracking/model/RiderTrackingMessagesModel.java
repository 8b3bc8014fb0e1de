/*
 * Holds the feedback-screen texts that Gson reads under the config's messages key, each a
 * bilingual title and message pair; every getter returns its field unchanged, null when the key is
 * absent.
 */
package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Texts of the rider-tracking feedback screen, one entry per section or button.
 */
public class RiderTrackingMessagesModel {

    @SerializedName("notDelivered")
    @Expose
    private TitleMessageModel notDelivered;
    @SerializedName("thankYou")
    @Expose
    private TitleMessageModel thankYou;
    @SerializedName("delayedOrder")
    @Expose
    private TitleMessageModel delayedOrder;
    /**
     * Each Cta entry has the same title and message shape as the section entries, and callers pick
     * the language through EnArModel.get on either part.
     */
    @SerializedName("onTimeCta")
    @Expose
    private TitleMessageModel onTimeCta;
    @SerializedName("delayedOrderCta")
    @Expose
    private TitleMessageModel delayedOrderCta;
    @SerializedName("notDeliveredCta")
    @Expose
    private TitleMessageModel notDeliveredCta;

    public TitleMessageModel getNotDelivered() {
        return notDelivered;
    }

    public TitleMessageModel getThankYou() {
        return thankYou;
    }

    public TitleMessageModel getDelayedOrder() {
        return delayedOrder;
    }

    public TitleMessageModel getOnTimeCta() {
        return onTimeCta;
    }

    public TitleMessageModel getDelayedOrderCta() {
        return delayedOrderCta;
    }

    public TitleMessageModel getNotDeliveredCta() {
        return notDeliveredCta;
    }
}
