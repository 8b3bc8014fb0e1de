/*
 * Body of a loyalty add-number request that Gson serializes under the annotated keys. The three
 * mutable fields are set after construction.
 */
package com.pelrolia.sdk.domain.model.member.request

import com.google.gson.annotations.SerializedName

data class LoyaltyAddNumberRequest(

    @field:SerializedName("brand") val brand: String?,
    @field:SerializedName("cCode") val cCode: String?,
    @field:SerializedName("country") val country: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("phnNo") val phnNo: String?,
    @field:SerializedName("extSessionId") val extSessionId: String?,
    @field:SerializedName("deviceId") val deviceId: String?
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * By default Gson omits it while null.
     */
    @field:SerializedName("profileVia") var profileVia: String? = null
    @field:SerializedName("otpId") var otpId: String? = null
    /**
     * Java callers use setIsGuest instead of the setGuest name Kotlin would give an is-prefixed
     * property.
     */
    @field:SerializedName("isGuest") @set:JvmName("setIsGuest") var isGuest: Boolean? = null
}
