/*
 * A Parcelable with no fields. writeToParcel writes nothing and the parcel constructor reads
 * nothing, so a round trip yields a fresh empty instance. Any field added later must be written
 * and read in the same order.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayDay implements Parcelable {

    public DisplayDay() {
    }

    protected DisplayDay(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DisplayDay> CREATOR = new Creator<DisplayDay>() {
        @Override
        public DisplayDay createFromParcel(Parcel in) {
            return new DisplayDay(in);
        }

        @Override
        public DisplayDay[] newArray(int size) {
            return new DisplayDay[size];
        }
    };
}
