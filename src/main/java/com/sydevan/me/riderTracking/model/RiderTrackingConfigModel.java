/*
 * Carries the rider-tracking settings that Gson reads from JSON, grouping the two timings with the
 * nested media and message models; each getter returns its field as read.
 */
package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rider-tracking settings: poll and refresh timings in seconds, header media and texts.
 */
public class RiderTrackingConfigModel {

    /**
     * Boxed Integer fields stay null when the key is missing, so unboxing a getter's result
     * without a check throws.
     */
    @SerializedName("nextPingTime")
    @Expose
    private Integer nextPingTime;
    @SerializedName("debounceTime")
    @Expose
    private Integer debounceTime;
    @SerializedName("media")
    @Expose
    private RiderTrackingMedia media;
    @SerializedName("messages")
    @Expose
    private RiderTrackingMessagesModel riderTrackingMessagesModel;

    public Integer getNextPingTime() {
        return nextPingTime;
    }

    public Integer getDebounceTime() {
        return debounceTime;
    }

    public RiderTrackingMedia getMedia() {
        return media;
    }

    public RiderTrackingMessagesModel getRiderTrackingMessagesModel() {
        return riderTrackingMessagesModel;
    }
}
