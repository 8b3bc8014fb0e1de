package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VALIDATION implements Parcelable {
    private String iNVALIDCOUNTRYCODE;

    public VALIDATION() {
    }

    protected VALIDATION(Parcel in) {
        iNVALIDCOUNTRYCODE = in.readString();
    }

    public String getiNVALIDCOUNTRYCODE() {
        return iNVALIDCOUNTRYCODE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iNVALIDCOUNTRYCODE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VALIDATION> CREATOR = new Creator<VALIDATION>() {
        @Override
        public VALIDATION createFromParcel(Parcel in) {
            return new VALIDATION(in);
        }

        @Override
        public VALIDATION[] newArray(int size) {
            return new VALIDATION[size];
        }
    };
}
