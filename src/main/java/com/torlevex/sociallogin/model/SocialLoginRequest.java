package com.torlevex.sociallogin.model;

public class SocialLoginRequest {
    private Object addressId;
    private Object addressType;
    private Object email;
    private Object name;
    private Object socialId;
    private Object loginType;
}
