/*
 * Groups two nested objects, one under the JSON key VALIDATION and one under ERROR, and passes
 * them between components as a Parcelable. Both are written and read as nested Parcelables,
 * validation first.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//parcelable
public class ErrorMessages implements Parcelable {


    @Expose
    @SerializedName("VALIDATION")
    private VALIDATION vALIDATION;
    @SerializedName("ERROR")
    private OtherErrorMsg otherErrorMsg;

    public ErrorMessages(Parcel in) {
        // Each nested object is read with its own class's loader so its CREATOR can be found. The
        // order matches writeToParcel, and a null written there reads back as null.
        vALIDATION = in.readParcelable(VALIDATION.class.getClassLoader());
        otherErrorMsg = in.readParcelable(OtherErrorMsg.class.getClassLoader());
    }

    public static final Creator<ErrorMessages> CREATOR = new Creator<ErrorMessages>() {
        @Override
        public ErrorMessages createFromParcel(Parcel in) {
            return new ErrorMessages(in);
        }

        @Override
        public ErrorMessages[] newArray(int size) {
            return new ErrorMessages[size];
        }
    };

    public OtherErrorMsg getOtherErrorMsg() {
        return otherErrorMsg;
    }

    public VALIDATION getVALIDATION() {
        return vALIDATION;
    }

    public void setOtherErrorMsg(OtherErrorMsg otherErrorMsg) {
        this.otherErrorMsg = otherErrorMsg;
    }

    public void setVALIDATION(VALIDATION vALIDATION) {
        this.vALIDATION = vALIDATION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vALIDATION, flags);
        dest.writeParcelable(otherErrorMsg, flags);
    }
}
