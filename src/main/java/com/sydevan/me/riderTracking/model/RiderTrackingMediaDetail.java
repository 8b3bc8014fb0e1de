package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A header media for one order status: an image, or a Lottie animation when lottie is true.
 */
public class RiderTrackingMediaDetail {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("lottie")
    @Expose
    private boolean lottie;

    public String getUrl() {
        return url;
    }

    public boolean isLottie() {
        return lottie;
    }
}
