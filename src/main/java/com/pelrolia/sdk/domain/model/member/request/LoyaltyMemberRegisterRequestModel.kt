/*
 * Loyalty member registration body that Gson serializes under the annotated keys. Every field is
 * nullable and fixed at construction, unlike the add-number request.
 */
package com.pelrolia.sdk.domain.model.member.request

import com.google.gson.annotations.SerializedName

data class LoyaltyMemberRegisterRequestModel(
    @field:SerializedName("cCode") val cCode: String?,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("dob") val dob: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("gender") val gender: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("phnNo") val phnNo: String?,
    @field:SerializedName("extSessionId") val extSessionId: String?,
)
