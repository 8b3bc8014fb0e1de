package com.pelrolia.sdk.domain.model.reward_banner

/**
 * The "how it works" entries of the reward banner.
 */
class LoyaltyFaqList : ArrayList<LoyaltyFaqListItem>()
