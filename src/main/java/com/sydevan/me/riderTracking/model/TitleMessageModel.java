/*
 * Pairs two bilingual texts read by Gson; callers call get on each to receive the Arabic or the
 * English string for the current language.
 */
package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title and a message for one rider-tracking section.
 */
public class TitleMessageModel {

    @SerializedName("title")
    @Expose
    private EnArModel title;
    @SerializedName("message")
    @Expose
    private EnArModel message;

    public EnArModel getTitle() {
        return title;
    }

    public EnArModel getMessage() {
        return message;
    }
}
