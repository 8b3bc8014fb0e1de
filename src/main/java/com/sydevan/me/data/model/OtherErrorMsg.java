/*
 * Holds two message texts, one for a forced update and one for a skippable update, and parcels
 * them in that order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherErrorMsg implements Parcelable {

    private String forceUpdate;
    private String skipUpdate;

    public OtherErrorMsg() {
    }

    /**
     * These two reads must stay in the same order as the writes in writeToParcel. Because both are
     * strings, a swap would not fail but would exchange the two messages.
     */
    protected OtherErrorMsg(Parcel in) {
        forceUpdate = in.readString();
        skipUpdate = in.readString();
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getSkipUpdate() {
        return skipUpdate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forceUpdate);
        dest.writeString(skipUpdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherErrorMsg> CREATOR = new Creator<OtherErrorMsg>() {
        @Override
        public OtherErrorMsg createFromParcel(Parcel in) {
            return new OtherErrorMsg(in);
        }

        @Override
        public OtherErrorMsg[] newArray(int size) {
            return new OtherErrorMsg[size];
        }
    };
}
