/*
 * Parcelable pair of English and Arabic texts.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class GoGreenHeading implements Parcelable {
    /**
     * The SerializedName keys map the capitalised En and Ar names onto these fields when Gson
     * reads or writes them.
     */
    @SerializedName("En")
    private String en;
    @SerializedName("Ar")
    private String ar;

    public GoGreenHeading() {
    }

    /**
     * Reads en then ar, the same order writeToParcel uses.
     */
    protected GoGreenHeading(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    /**
     * The English text when english is true, else the Arabic one.
     */
    public String getLocalizedName(boolean english) {
        // There is no fallback: if the chosen language's text is missing, the result is null even
        // when the other language has a text.
        return english ? en : ar;
    }

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoGreenHeading> CREATOR = new Creator<GoGreenHeading>() {
        @Override
        public GoGreenHeading createFromParcel(Parcel in) {
            return new GoGreenHeading(in);
        }

        @Override
        public GoGreenHeading[] newArray(int size) {
            return new GoGreenHeading[size];
        }
    };
}
