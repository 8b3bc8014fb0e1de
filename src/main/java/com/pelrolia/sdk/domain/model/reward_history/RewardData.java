/*
 * Holds a voucher's reward as Gson parses it: English and Arabic label and description, the image
 * URLs, the coupon value, and the extra JSON whose coupon type the vouchers grid maps to a tag.
 * Every field is final and set only by the constructor. The getters return the fields as they are,
 * nulls included.
 */
package com.pelrolia.sdk.domain.model.reward_history;

import com.google.gson.annotations.SerializedName;
import com.pelrolia.sdk.domain.model.reward_offer.ExtraJsonData;

/**
 * The reward a voucher was made from, as the voucher calls return it.
 */
public final class RewardData {
    @SerializedName("descriptionAr")
    private final String descriptionAr;
    @SerializedName("description")
    private final String description;
    @SerializedName("id")
    private final String id;
    @SerializedName("imageUrl")
    private final String imageUrl;
    @SerializedName("label")
    private final String label;
    @SerializedName("labelAr")
    private final String labelAr;
    @SerializedName("thumbImageUrl")
    private final String thumbImageUrl;
    @SerializedName("couponValue")
    private final String couponValue;
    @SerializedName("extraJson")
    private final ExtraJsonData extraJson;

    /**
     * Takes every field in declaration order, and any of them may be null.
     */
    public RewardData(String descriptionAr, String description, String id, String imageUrl, String label, String labelAr, String thumbImageUrl, String couponValue, ExtraJsonData extraJson) {
        this.descriptionAr = descriptionAr;
        this.description = description;
        this.id = id;
        this.imageUrl = imageUrl;
        this.label = label;
        this.labelAr = labelAr;
        this.thumbImageUrl = thumbImageUrl;
        this.couponValue = couponValue;
        this.extraJson = extraJson;
    }

    public final String getDescriptionAr() {
        return this.descriptionAr;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLabelAr() {
        return this.labelAr;
    }

    public final String getThumbImageUrl() {
        return this.thumbImageUrl;
    }

    public final String getCouponValue() {
        return this.couponValue;
    }

    public final ExtraJsonData getExtraJson() {
        return this.extraJson;
    }

    /**
     * The label in the given language; any language but "En" gives the Arabic one.
     */
    public final String getLocalizedHeading(String language) {
        // equalsIgnoreCase also matches "en" or "EN", and it returns false for a null language, so
        // null falls through to the Arabic label. A missing label in either language gives ""
        // rather than null, so callers can set the result on a view directly. For example, "en"
        // with label "Free fries" gives "Free fries", and "Ar" with labelAr null gives "".
        if ("En".equalsIgnoreCase(language)) {
            return this.label == null ? "" : this.label;
        }
        return this.labelAr == null ? "" : this.labelAr;
    }
}
