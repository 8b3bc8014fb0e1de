package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName

/**
 * The banners at the top of the rewards home.
 */
data class RewardHome(
    @SerializedName("superDeals")
    val superDeals: List<SuperDeal>?
)
