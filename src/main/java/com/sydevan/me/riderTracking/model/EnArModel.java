package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ColorUtil;

/**
 * One rider-tracking text in English and Arabic, keyed "En" and "Ar" in JSON.
 */
public class EnArModel {

    @SerializedName("En")
    @Expose
    private String en;
    @SerializedName("Ar")
    @Expose
    private String ar;

    /**
     * Returns ar when ColorUtil.isArabic() is true and en otherwise; either may be null.
     */
    public String get() {
        return ColorUtil.isArabic() ? ar : en;
    }
}
