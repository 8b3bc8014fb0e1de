/*
 * Holds a phone number with its country code, country name and an int verification flag.
 */
package com.sydevan.me.data.model;

public class MultiProfileData {
    private String countryCode;
    private String countryName;
    private int isPhoneVerified;
    private String phoneNumber;

    public MultiProfileData() {
    }

    /**
     * Arguments come in the order code, name, number, then flag, which differs from the field
     * declaration order.
     */
    public MultiProfileData(String countryCode, String countryName, String phoneNumber, int isPhoneVerified) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneNumber = phoneNumber;
        this.isPhoneVerified = isPhoneVerified;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
