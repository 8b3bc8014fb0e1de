/*
 * Describes a one-time code send request: phone number and country code, country, an optional
 * email, and the channels to send and verify through. As a Parcelable it can pass between Android
 * components, writing and reading its eight strings in one fixed order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OTPRequestModel implements Parcelable {
    private String country;
    private String email;
    private String phnNo;
    private String cCode;
    private String otpVia;
    private String verifyVia;
    private String via;
    /** The code being sent again, or empty for a first send. */
    private String otpId;

    public OTPRequestModel() {
    }

    /**
     * Leaves email and otpVia null; they can be filled afterwards through setEmail and setOtpVia.
     */
    public OTPRequestModel(String phnNo, String cCode, String country, String verifyVia, String via, String otpId) {
        this.phnNo = phnNo;
        this.cCode = cCode;
        this.country = country;
        this.verifyVia = verifyVia;
        this.via = via;
        this.otpId = otpId;
    }

    /**
     * The read order country, email, phnNo, cCode, otpVia, verifyVia, via, otpId must equal the
     * write order. Since all eight are strings, swapping two lines would not fail but would
     * silently exchange their values.
     */
    protected OTPRequestModel(Parcel in) {
        country = in.readString();
        email = in.readString();
        phnNo = in.readString();
        cCode = in.readString();
        otpVia = in.readString();
        verifyVia = in.readString();
        via = in.readString();
        otpId = in.readString();
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public String getcCode() {
        return cCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtpVia(String otpVia) {
        this.otpVia = otpVia;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(email);
        dest.writeString(phnNo);
        dest.writeString(cCode);
        dest.writeString(otpVia);
        dest.writeString(verifyVia);
        dest.writeString(via);
        dest.writeString(otpId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OTPRequestModel> CREATOR = new Creator<OTPRequestModel>() {
        @Override
        public OTPRequestModel createFromParcel(Parcel in) {
            return new OTPRequestModel(in);
        }

        @Override
        public OTPRequestModel[] newArray(int size) {
            return new OTPRequestModel[size];
        }
    };
}
