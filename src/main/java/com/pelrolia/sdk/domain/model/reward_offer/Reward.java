/*
 * Describes one reward offer as Gson parses it. The fields are private and have no setters, so
 * they take their values from Gson's field mapping. The getters return the fields unchanged, and
 * getLocalizedHeading picks the label by language the same way RewardData does.
 */
package com.pelrolia.sdk.domain.model.reward_offer;

import com.google.gson.annotations.SerializedName;

/**
 * One reward offer; pointsNeeded is its price in points.
 */
public final class Reward {
    @SerializedName("id")
    private Integer id;
    @SerializedName("label")
    private String label;
    @SerializedName("labelAr")
    private String labelAr;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionAr")
    private String descriptionAr;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("thumbImageUrl")
    private String thumbImageUrl;
    /**
     * This is a primitive int, so an offer whose JSON lacks pointsNeeded reads as 0 rather than
     * null. The boxed id, businessValue and sequence stay null in that case.
     */
    @SerializedName("pointsNeeded")
    private int pointsNeeded;
    @SerializedName("businessValue")
    private Float businessValue;
    @SerializedName("sequence")
    private Integer sequence;
    @SerializedName("extraJson")
    private ExtraJsonData extraJson;

    public final Integer getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLabelAr() {
        return this.labelAr;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionAr() {
        return this.descriptionAr;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getThumbImageUrl() {
        return this.thumbImageUrl;
    }

    public final int getPointsNeeded() {
        return this.pointsNeeded;
    }

    public final Float getBusinessValue() {
        return this.businessValue;
    }

    public final Integer getSequence() {
        return this.sequence;
    }

    public final ExtraJsonData getExtraJson() {
        return this.extraJson;
    }

    /**
     * The label in the given language; any language but "En" gives the Arabic one.
     */
    public final String getLocalizedHeading(String language) {
        // A null language, or any language other than "En", yields labelAr. A null label yields
        // "", so the result is never null.
        if ("En".equalsIgnoreCase(language)) {
            return this.label == null ? "" : this.label;
        }
        return this.labelAr == null ? "" : this.labelAr;
    }
}
