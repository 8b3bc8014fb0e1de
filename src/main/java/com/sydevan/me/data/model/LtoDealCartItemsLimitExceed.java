/*
 * Carries a cart limit count with English and Arabic message texts, and passes them between
 * Android components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LtoDealCartItemsLimitExceed implements Parcelable {
    private String en;
    private String ar;
    private int ltoCartLimit;

    /**
     * Leaves both texts null and the limit at 0.
     */
    public LtoDealCartItemsLimitExceed() {
    }

    /**
     * Field order here must match writeToParcel exactly: en, ar, then the limit. A mismatch would
     * shift every value read after it.
     */
    protected LtoDealCartItemsLimitExceed(Parcel in) {
        en = in.readString();
        ar = in.readString();
        ltoCartLimit = in.readInt();
    }

    public String getEn() {
        return en;
    }

    public String getAr() {
        return ar;
    }

    public int getLtoCartLimit() {
        return ltoCartLimit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
        dest.writeInt(ltoCartLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LtoDealCartItemsLimitExceed> CREATOR = new Creator<LtoDealCartItemsLimitExceed>() {
        @Override
        public LtoDealCartItemsLimitExceed createFromParcel(Parcel in) {
            return new LtoDealCartItemsLimitExceed(in);
        }

        @Override
        public LtoDealCartItemsLimitExceed[] newArray(int size) {
            return new LtoDealCartItemsLimitExceed[size];
        }
    };
}
