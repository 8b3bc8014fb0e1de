package com.sydevan.me.nativedisplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ContentListener;

/**
 * A toast-style message pushed through native display: the text to show and, optionally, the
 * deep link a tap opens. Read from JSON.
 */
public class CTNativeDisplayMessage implements ContentListener {

    @SerializedName("ctNativeDisplayType")
    @Expose
    public String ctNativeDisplayType;

    @SerializedName("unitID")
    @Expose
    public String unitID;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("deepLink")
    @Expose
    public String deepLink;
}
