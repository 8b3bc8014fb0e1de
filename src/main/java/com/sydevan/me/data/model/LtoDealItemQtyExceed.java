/*
 * Holds a per-item quantity limit with English and Arabic message texts, and parcels them in the
 * fixed order en, ar, limit.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LtoDealItemQtyExceed implements Parcelable {
    private String en;
    private String ar;
    private int ltoItemLimit;

    public LtoDealItemQtyExceed() {
    }

    /**
     * readString returns null for a text that was written as null, so both messages survive the
     * round trip unchanged.
     */
    protected LtoDealItemQtyExceed(Parcel in) {
        en = in.readString();
        ar = in.readString();
        ltoItemLimit = in.readInt();
    }

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }

    public int getLtoItemLimit() {
        return ltoItemLimit;
    }

    /**
     * This method and the Parcel constructor must change together; adding a field to one but not
     * the other corrupts every value read back after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
        dest.writeInt(ltoItemLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LtoDealItemQtyExceed> CREATOR = new Creator<LtoDealItemQtyExceed>() {
        @Override
        public LtoDealItemQtyExceed createFromParcel(Parcel in) {
            return new LtoDealItemQtyExceed(in);
        }

        @Override
        public LtoDealItemQtyExceed[] newArray(int size) {
            return new LtoDealItemQtyExceed[size];
        }
    };
}
