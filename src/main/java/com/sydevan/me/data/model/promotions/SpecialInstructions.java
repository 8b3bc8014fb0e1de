/*
 * Holds instruction lines in English and Arabic, filled by Gson from the keys "En" and "Ar" or
 * from a Parcel, and Deal embeds one of these. getInstructions returns the English list when
 * CommonUtils.isSavedCountry("En") is true and the Arabic list otherwise. writeToParcel writes en
 * then ar, and the Parcel constructor reads them back in that order.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.shared.support.internal.CommonUtils;

public class SpecialInstructions implements Parcelable {

    @Expose
    @SerializedName("En")
    private List<String> en;

    @Expose
    @SerializedName("Ar")
    private List<String> ar;

    public SpecialInstructions(Parcel in) {
        en = in.createStringArrayList();
        ar = in.createStringArrayList();
    }

    public SpecialInstructions() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getInstructions() {
        // Returns the stored list itself, so a caller that changes it changes this object; either
        // list may be null.
        return CommonUtils.isSavedCountry("En") ? en : ar;
    }

    public void setEn(List<String> en) {
        this.en = en;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(en);
        parcel.writeStringList(ar);
    }

    public static final Creator<SpecialInstructions> CREATOR = new Creator<SpecialInstructions>() {
        @Override
        public SpecialInstructions createFromParcel(Parcel in) {
            return new SpecialInstructions(in);
        }

        @Override
        public SpecialInstructions[] newArray(int size) {
            return new SpecialInstructions[size];
        }
    };
}
