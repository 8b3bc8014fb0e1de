/*
 * Carries the result of an OTP request as parsed by Gson: the email, the phone number on its own
 * and in full form, the country code and the OTP id. All five fields are plain strings read and
 * written through getters and setters that do no checks or formatting.
 */
package com.sydevan.me.data.model.otp;

import com.google.gson.annotations.SerializedName;

public class OtpResponseData {

    @SerializedName("email")
    private String email;
    @SerializedName("fullPhnNo")
    private String fullPhnNo;
    /**
     * The JSON key "otpId" maps to the field otpid, so the accessors are named getOtpid and
     * setOtpid.
     */
    @SerializedName("otpId")
    private String otpid;
    @SerializedName("phnNo")
    private String phnNo;
    @SerializedName("cCode")
    private String cCode;

    public String getEmail() {
        return email;
    }

    public String getFullPhnNo() {
        return fullPhnNo;
    }

    public String getOtpid() {
        return otpid;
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

    public void setFullPhnNo(String fullPhnNo) {this.fullPhnNo = fullPhnNo;}

    public void setOtpid(String otpid) {this.otpid = otpid;}

    public void setPhnNo(String phnNo) {this.phnNo = phnNo;}

    public void setcCode(String cCode) {this.cCode = cCode;}
}
