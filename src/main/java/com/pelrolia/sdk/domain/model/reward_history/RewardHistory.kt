/*
 * Holds one reward-history entry as Gson maps it from JSON keys: metric amounts, timestamps,
 * coupon, member and order ids, and a nested RewardInfo. It also picks the display heading by
 * language.
 */
package com.pelrolia.sdk.domain.model.reward_history

import com.google.gson.annotations.SerializedName

data class RewardHistory(
    @SerializedName("action") val action: String?,
    @SerializedName("actionType") val actionType: String? = "",
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("createdAt") val createdAt: Long?,
    @SerializedName("expiresAt") val expiresAt: Long?,
    @SerializedName("_id") val id: String?,
    @SerializedName("memberId") val memberId: String?,
    @SerializedName("metricAmount") val metricAmount: Int?,
    @SerializedName("metricAmountBurnt") val metricAmountBurnt: Int?,
    @SerializedName("metricAmountExpired") val metricAmountExpired: Int?,
    @SerializedName("metricAmountRemaining") val metricAmountRemaining: Int?,
    @SerializedName("couponId") val couponId: String? = "",
    @SerializedName("country") val country: String? = "",
    @SerializedName("rewardInfo") val rewardInfo: RewardInfo?,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("label") val title: String? = "",
    @SerializedName("labelAr") val titleAr: String? = "",
    ) {
    fun getLocalizedSubHeading(language: String): String {
        // The match ignores case and only checks the prefix, so "en", "EN" or "en-US" select
        // title. Any other tag, such as "ar" or "", selects titleAr.
        return if (language.startsWith("En", true)) {
            // A null heading becomes "", so callers always get a non-null string.
            title ?: ""
        } else {
            // The Arabic heading also falls back to "" when null.
            titleAr ?: ""
        }
    }
}
