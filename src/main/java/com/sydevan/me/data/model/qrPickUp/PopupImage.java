package com.sydevan.me.data.model.qrPickUp;

import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ColorUtil;

/**
 * A popup image path in English and Arabic, keyed "En" and "Ar" in JSON.
 */
public class PopupImage {
    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    /**
     * The Arabic image when the app is in Arabic, the English one otherwise.
     */
    public String getLocalizedImage() {
        return ColorUtil.isArabic() ? ar : en;
    }
}
