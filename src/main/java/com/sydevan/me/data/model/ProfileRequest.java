/*
 * Request body for creating a profile. The five-argument constructor fills phone, email, name,
 * cCode and profileVia, while createProfileVia and isGuest stay null and 0 until their setters
 * run.
 */
package com.sydevan.me.data.model;

public class ProfileRequest {
    private String email;
    private String name;
    private String phnNo;
    private String createProfileVia;
    private int isGuest;
    private String cCode;
    private String profileVia;

    public ProfileRequest() {
    }

    /**
     * Takes phnNo first, unlike the field order, so callers must pass arguments in this order.
     */
    public ProfileRequest(String phnNo, String email, String name, String cCode, String profileVia) {
        this.phnNo = phnNo;
        this.email = email;
        this.name = name;
        this.cCode = cCode;
        this.profileVia = profileVia;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhnNo() {
        return phnNo;
    }

    public void setCreateProfileVia(String createProfileVia) {
        this.createProfileVia = createProfileVia;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }
}
