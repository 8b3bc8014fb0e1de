/*
 * Carries an entered one-time code and the context of its verification: the registration, profile
 * and guest flags, the country, the address, the medium and the id of the code it answers.
 */
package com.sydevan.me.data.model;

public class OTPVerificationRequestModel {
    private String otp;
    /**
     * "ADD_NUMBER" when a signed-in user adds a number, empty otherwise.
     */
    private String verifyOtpVia = "";
    private String addressId;
    private String addressType;
    private int isGuest;
    private int isRegistration;
    private String country;
    private int isProfile;
    /**
     * The id of the sent code that this one answers.
     */
    private String otpId;
    private String medium;

    public OTPVerificationRequestModel() {
    }

    /**
     * Sets six of the fields. Address id, address type, the guest flag and verifyOtpVia keep their
     * defaults until their setters are called.
     */
    public OTPVerificationRequestModel(String otp, int isRegistration, String country, int isProfile, String otpId, String medium) {
        this.otp = otp;
        this.isRegistration = isRegistration;
        this.country = country;
        this.isProfile = isProfile;
        this.otpId = otpId;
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
