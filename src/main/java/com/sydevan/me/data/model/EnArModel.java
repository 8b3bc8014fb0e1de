/*
 * Pairs an English and an Arabic string from JSON keys En and Ar, and is passed as a Parcelable
 * with en written before ar.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ColorUtil;

public class EnArModel implements Parcelable {

    @SerializedName("En")
    @Expose
    private String en;
    @SerializedName("Ar")
    @Expose
    private String ar;

    public EnArModel(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<EnArModel> CREATOR = new Creator<EnArModel>() {
        @Override
        public EnArModel createFromParcel(Parcel in) {
            return new EnArModel(in);
        }

        @Override
        public EnArModel[] newArray(int size) {
            return new EnArModel[size];
        }
    };

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    /**
     * Picks the string on each call: ar when ColorUtil.isArabic() returns true, otherwise en. The
     * result follows that check at call time and is null if the chosen variant was never set.
     */
    public String getLocalizationData() {
        return ColorUtil.isArabic()?ar:en;
    }
    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEn(String en) {
        this.en = en;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
    }
}
