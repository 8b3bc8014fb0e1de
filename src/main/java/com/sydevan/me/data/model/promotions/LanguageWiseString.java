/*
 * Holds one text in English and Arabic, filled by Gson from the keys "En" and "Ar" or rebuilt from
 * a Parcel. getText returns the English value when CommonUtils.isSavedCountry("En") is true and
 * the Arabic value otherwise. The Parcel constructor reads En then Ar, in the same order
 * writeToParcel writes them.
 */
package com.sydevan.me.data.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.CommonUtils;

public class LanguageWiseString implements Parcelable {
    public static final Creator<LanguageWiseString> CREATOR = new Creator<LanguageWiseString>() {
        @Override
        public LanguageWiseString createFromParcel(Parcel in) {
            return new LanguageWiseString(in);
        }

        @Override
        public LanguageWiseString[] newArray(int size) {
            return new LanguageWiseString[size];
        }
    };

    @SerializedName("En")
    String En;

    @SerializedName("Ar")
    String Ar;

    public LanguageWiseString(Parcel in) {
        En = in.readString();
        Ar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAr() {
        return Ar;
    }

    public String getEn() {
        return En;
    }

    /**
     * No fallback to the other language is made, so a missing Arabic text gives null even when the
     * English text is present.
     */
    public String getText() {
        return CommonUtils.isSavedCountry("En") ? getEn() : getAr();
    }

    public void setAr(String ar) {
        Ar = ar;
    }

    public void setEn(String en) {
        En = en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(En);
        dest.writeString(Ar);
    }
}
