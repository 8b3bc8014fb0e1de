/*
 * Holds a coupon pop-up's title, description and free-item description in English and Arabic
 * variants, mapped from JSON keys ending in _en and _ar, plus one actionName shared by both. The
 * text getters pick a variant on each call by asking CommonUtils.isSavedCountry("En"). The
 * returned text therefore follows that check at read time, not when the object was built. The
 * object is passed between components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.CommonUtils;

public class CouponPopupData implements Parcelable {


    @SerializedName("actionName")
    @Expose
    private String actionName;

    @SerializedName("title_en")
    @Expose
    private String title;

    @SerializedName("title_ar")
    @Expose
    private String title_Ar;
    @SerializedName("description_en")
    @Expose
    private String description;

    @SerializedName("description_ar")
    @Expose
    private String description_Ar;

    @SerializedName("descriptionFreeItem_en")
    @Expose
    private String descriptionFreeItem;

    @SerializedName("descriptionFreeItem_ar")
    @Expose
    private String descriptionFreeItem_Ar;

    /**
     * The parcel order differs from the field declaration order: title, description, actionName,
     * free-item description, then the three Arabic fields. writeToParcel must write exactly this
     * sequence.
     */
    public CouponPopupData(Parcel in) {
        title = in.readString();
        description = in.readString();
        actionName = in.readString();
        descriptionFreeItem = in.readString();
        title_Ar = in.readString();
        description_Ar = in.readString();
        descriptionFreeItem_Ar = in.readString();
    }

    public static final Creator<CouponPopupData> CREATOR = new Creator<CouponPopupData>() {
        @Override
        public CouponPopupData createFromParcel(Parcel in) {
            return new CouponPopupData(in);
        }

        @Override
        public CouponPopupData[] newArray(int size) {
            return new CouponPopupData[size];
        }
    };

    public String getActionName() {
        return actionName;
    }

    public String getDescription() {
        // Returns the description_en value when the check for "En" passes. Otherwise it returns
        // the description_ar value, even when that one is null.
        if(CommonUtils.isSavedCountry("En")){
            return description;
        }
        else return description_Ar;

    }

    public String getDescriptionFreeItem() {
        if(CommonUtils.isSavedCountry("En")){
            return descriptionFreeItem;
        }
        else return descriptionFreeItem_Ar;

    }

    public String getTitle() {
        if(CommonUtils.isSavedCountry("En")){
            return title;
        }
        else return title_Ar;
    }


    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Writes only the English field. A value set here is what getDescription returns only when the
     * "En" check passes; the same holds for setTitle and setDescriptionFreeItem.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionFreeItem(String descriptionFreeItem) {
        this.descriptionFreeItem = descriptionFreeItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(actionName);
        dest.writeString(descriptionFreeItem);
        dest.writeString(title_Ar);
        dest.writeString(description_Ar);
        dest.writeString(descriptionFreeItem_Ar);
    }
}
