package com.torlevex.countrymanager.model;

/**
 * One saved profile of the stored multi-profile list ("MULTI_PROFILE_DATA"); Gson fills it by field name.
 */
public final class ProfileData {

    public String countryCode;

    public String countryName;

    public String phoneNumber;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
