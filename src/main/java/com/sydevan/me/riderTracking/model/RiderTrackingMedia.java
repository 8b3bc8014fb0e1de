/*
 * Groups by order status the header media that Gson reads from JSON, one detail per status; a
 * status key missing from the JSON leaves its field and getter null.
 */
package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Header media per order status on the rider-tracking screens.
 */
public class RiderTrackingMedia {

    /**
     * The keys name the three statuses, and each maps to a url and a lottie flag.
     */
    @SerializedName("beingPrepared")
    @Expose
    private RiderTrackingMediaDetail beingPrepared;
    @SerializedName("onTheWay")
    @Expose
    private RiderTrackingMediaDetail onTheWay;
    @SerializedName("delivered")
    @Expose
    private RiderTrackingMediaDetail delivered;

    public RiderTrackingMediaDetail getBeingPrepared() {
        return beingPrepared;
    }

    public RiderTrackingMediaDetail getOnTheWay() {
        return onTheWay;
    }

    public RiderTrackingMediaDetail getDelivered() {
        return delivered;
    }
}
