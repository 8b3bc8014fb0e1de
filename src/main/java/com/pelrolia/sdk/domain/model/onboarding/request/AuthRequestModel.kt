package com.pelrolia.sdk.domain.model.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * Payload of the auth call: the app session and client credentials, and the member and user ids
 * when the app knows them.
 */
data class AuthRequestModel(
    @field:SerializedName("authToken") val authToken: String?,
    @field:SerializedName("clientId") val clientId: String?,
    @field:SerializedName("clientSecret") val clientSecret: String?,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("grantType") val grantType: String?,
    @field:SerializedName("memberId") val memberId: String?,
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("language") val language: String?
)
