/*
 * Parcelable set of five validation message strings, the first mapped from an upper-case JSON key.
 * It has getters only, and the Parcel constructor and writeToParcel share one field order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VALIDATION implements Parcelable {
    /**
     * Gson reads the JSON key INVALIDCOUNTRYCODE into this field, regardless of the field's own
     * name.
     */
    @SerializedName("INVALIDCOUNTRYCODE")
    private String iNVALIDCOUNTRYCODE;
    private String emptyMapLocation;
    private String emptyFlatName;
    private String emptyBuildName;
    private String emptyBayCarNo;

    public VALIDATION() {
    }

    protected VALIDATION(Parcel in) {
        // Five strings are read in the order writeToParcel writes them. Because all share one
        // type, a swapped pair would not fail but would swap the messages.
        iNVALIDCOUNTRYCODE = in.readString();
        emptyMapLocation = in.readString();
        emptyFlatName = in.readString();
        emptyBuildName = in.readString();
        emptyBayCarNo = in.readString();
    }

    public String getiNVALIDCOUNTRYCODE() {
        return iNVALIDCOUNTRYCODE;
    }

    public String getEmptyMapLocation() {
        return emptyMapLocation;
    }

    public String getEmptyFlatName() {
        return emptyFlatName;
    }

    public String getEmptyBuildName() {
        return emptyBuildName;
    }

    public String getEmptyBayCarNo() {
        return emptyBayCarNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iNVALIDCOUNTRYCODE);
        dest.writeString(emptyMapLocation);
        dest.writeString(emptyFlatName);
        dest.writeString(emptyBuildName);
        dest.writeString(emptyBayCarNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by name to rebuild instances.
     */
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
