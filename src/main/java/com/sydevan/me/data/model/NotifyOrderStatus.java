/*
 * Pairs a text with a boolean status and parcels both.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyOrderStatus implements Parcelable {
    private String text;
    private boolean status;

    public NotifyOrderStatus() {
    }

    protected NotifyOrderStatus(Parcel in) {
        text = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true. This read must stay second to match the write order.
        status = in.readByte() != 0;
    }

    public String getText() {
        return text;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyOrderStatus> CREATOR = new Creator<NotifyOrderStatus>() {
        @Override
        public NotifyOrderStatus createFromParcel(Parcel in) {
            return new NotifyOrderStatus(in);
        }

        @Override
        public NotifyOrderStatus[] newArray(int size) {
            return new NotifyOrderStatus[size];
        }
    };
}
