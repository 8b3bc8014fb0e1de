/*
 * Gson target for a redemption result, holding coupon code, expiry and id, with the remaining
 * usage left untyped as Any.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class LoyaltyRewardRedemptionResponse(
    @SerializedName("couponCode")
    val couponCode:String,
    @SerializedName("couponExpiry")
    val couponExpiry:String,
    @SerializedName("couponId")
    val couponId:String,
    @SerializedName("usageLeft")
    val usageLeft:Any?
)
