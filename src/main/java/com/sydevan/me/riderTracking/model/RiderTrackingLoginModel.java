package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rider-tracking login answer: the token the tracking page is opened with.
 */
public class RiderTrackingLoginModel {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
