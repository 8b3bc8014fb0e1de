package com.pelrolia.sdk.domain.model.reward_history

import com.google.gson.annotations.SerializedName

/**
 * One page of the rewards history, with the member's vouchers.
 */
data class LoyaltyRewardsHistoryResponse(
    @SerializedName("rewardHistory")
    val rewardsHistoryList: ArrayList<RewardHistory>?,
    @SerializedName("vouchers")
    val vouchers: ArrayList<Voucher>?,
    @SerializedName("isNextPage")
    val isNextPage: Boolean?
)
