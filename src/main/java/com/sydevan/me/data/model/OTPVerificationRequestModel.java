package com.sydevan.me.data.model;

public class OTPVerificationRequestModel {
    private String otp;
    private String verifyOtpVia;
    private String addressId;
    private String addressType;
    private int isGuest;
    private int isRegistration;
    private String cCode;
    private int isProfile;
    private String medium;

    public OTPVerificationRequestModel() {
    }

    public OTPVerificationRequestModel(String otp, int isRegistration, String cCode, int isProfile, String verifyOtpVia, String medium) {
        this.otp = otp;
        this.isRegistration = isRegistration;
        this.cCode = cCode;
        this.isProfile = isProfile;
        this.verifyOtpVia = verifyOtpVia;
        this.medium = medium;
    }

    public String getOtp() {
        return otp;
    }

    public String getVerifyOtpVia() {
        return verifyOtpVia;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setVerifyOtpVia(String verifyOtpVia) {
        this.verifyOtpVia = verifyOtpVia;
    }
}
