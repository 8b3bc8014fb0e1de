/*
 * User account data: ids, contact details, verification flags stored as ints, guest and
 * profile-step values, and OTP fields. Every field except otp has a getter. Setters exist only for
 * email, the two verification flags, id, medium, name, phone, cCode and otp, so code holding a
 * UserModel can change only those.
 */
package com.sydevan.me.data.model;

public class UserModel {
    private String cartId;
    private String country;
    /**
     * countryCode and cCode are separate fields with separate accessors, and setting one leaves
     * the other as it was.
     */
    private String countryCode;
    private String email;
    private int emailVerified;
    private String id;
    private int isGuest;
    private String medium;
    private String name;
    private String otpId;
    private String phnNo;
    private int phnVerified;
    private int profileStep;
    private String socialKey;
    private String cCode;
    /**
     * Reads false unless set by whatever built the instance, since this class has no setter for
     * it.
     */
    private boolean blockedLightningCms;
    /**
     * Write-only here: setOtp stores it, and no method in this class returns it.
     */
    private String otp;

    public String getCartId() {
        return cartId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public String getId() {
        return id;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public String getMedium() {
        return medium;
    }

    public String getName() {
        return name;
    }

    /** The user's number, the one value phnNo holds. */
    public String getNumber() {
        return phnNo;
    }

    public String getOtpId() {
        return otpId;
    }

    /**
     * Same field that getNumber returns, so setPhnNo changes the result of both methods.
     */
    public String getPhnNo() {
        return phnNo;
    }

    public int getPhnVerified() {
        return phnVerified;
    }

    public int getProfileStep() {
        return profileStep;
    }

    public String getSocialKey() {
        return socialKey;
    }

    public String getcCode() {
        return cCode;
    }

    public boolean isBlockedLightningCms() {
        return blockedLightningCms;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(int emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhnNo(String phnNo) {
        this.phnNo = phnNo;
    }

    public void setPhnVerified(int phnVerified) {
        this.phnVerified = phnVerified;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }
}
