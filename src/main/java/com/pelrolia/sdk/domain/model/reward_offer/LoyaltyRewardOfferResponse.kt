/*
 * Gson target for one page of reward offers.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics

/**
 * Rewards and the list itself may be null, and the entry and page counts arrive as strings.
 */
data class LoyaltyRewardOfferResponse(
    @SerializedName("pointMetrics")
    val pointMetrics: PointMetrics?,

    @SerializedName("rewards")
    val rewards: List<Reward?>?,

    @SerializedName("totalEntries")
    val totalEntries: String?,

    @SerializedName("totalPages")
    val totalPages: String?
)
