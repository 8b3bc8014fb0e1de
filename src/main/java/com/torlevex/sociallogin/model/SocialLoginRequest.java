/*
 * Plain request body for a social sign-in, with public fields only.
 */
package com.torlevex.sociallogin.model;

public class SocialLoginRequest {
    public String addressId;
    public String addressType;
    public String email;
    public String name;
    public String socialId;
    public String loginType;
}
